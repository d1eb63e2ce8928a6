/*
 * Runtime-retained javax.inject scope annotation; a binding marked with it gets one instance per
 * component.
 */
package com.evlebex.hongbaodati.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}

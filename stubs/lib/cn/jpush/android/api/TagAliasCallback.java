// Stand-in for the JPush SDK's TagAliasCallback, written from this app's callers only (MainActivity);
// not the vendor's code.
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名的结果回调，在主线程调用。
 */
public interface TagAliasCallback {

    /**
     * @param code  0 表示成功
     * @param alias 设置的别名
     * @param tags  标签，这里总是 null
     */
    void gotResult(int code, String alias, Set<String> tags);
}

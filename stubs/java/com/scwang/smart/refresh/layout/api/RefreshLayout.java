// Stand-in for SmartRefreshLayout (served only as a build on the old support library, which cannot load beside androidx): the layout as its listeners and holders see it.
// The type the listeners receive the layout as; the app calls nothing on it. SmartRefreshLayout implements it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}

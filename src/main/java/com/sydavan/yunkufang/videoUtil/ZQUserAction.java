/*
 * Base of ZQUserActionStandard's user-action codes. The player that reported these actions is not
 * used by the app, so nothing is declared here beyond what ZQUserActionStandard adds.
 */
package com.sydavan.yunkufang.videoUtil;

public interface ZQUserAction {
}

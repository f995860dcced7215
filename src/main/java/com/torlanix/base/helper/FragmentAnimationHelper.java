/*
 * Holds the key strings for the four fragment transition animations and an enum naming the
 * directions a fragment can slide.
 */
package com.torlanix.base.helper;

public class FragmentAnimationHelper {

    public static String enterAnim = "enter";
    public static String leaveAnim = "leave";
    public static String enterPopAnim = "enter_pop";
    public static String leavePopAnim = "leave_pop";

    public enum FragmentMove {
        FromBottomToTop,
        FromTopToBottom,
        FromLeftToRight,
        FromRightToLeft,
        None;
    }

}

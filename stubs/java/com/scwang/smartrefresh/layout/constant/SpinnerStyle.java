package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.1.x {@code constant.SpinnerStyle}. The order matches the
 * {@code srlClassicsSpinnerStyle} enum values in stubs/res.
 */
public enum SpinnerStyle {
    Translate,
    FixedBehind
}

package com.jaltabex.framework.fresco;

/**
 * @class describe 图片质量
 */
public enum  ImgQuality {
    THUMB,
    SMALL,
    MIDDLE,
    LARGE,
    /**
     * NORMAL adds no size suffix, so the resolved url is kept as it is.
     */
    NORMAL;
}

package com.sydavan.yunkufang.framwork.mvp;

/**
 * Mvp中的P层
 */

public interface MvpPresenter {
}

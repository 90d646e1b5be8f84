/*
 * Callback interface: success delivers the ZXing Result, failure carries no detail.
 */
package com.sydavan.yunkufang.twocode.decode;

import com.google.zxing.Result;

/**
 * Receives the outcome of decoding a code from an image.
 */
public interface DecodeImgCallback
{
	void onImageDecodeSuccess(Result result);

	void onImageDecodeFailed();
}

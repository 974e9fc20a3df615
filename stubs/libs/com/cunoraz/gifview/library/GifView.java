package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 替身：GIF 控件库 GifView 的小型替代品（原库不可得，只留应用调用的成员）。
 * setGifResource 显示 GIF 资源（第一帧，不播放动画）。
 */
public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library, which animates the GIF, this passes the resource straight to ImageView.
     */
    public void setGifResource(int resId) {
        setImageResource(resId);
    }
}

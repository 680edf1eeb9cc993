package com.lantavex.backuprestore.views.widgets.circlemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An item of the circle menu: an image with the name shown when it is selected.
 */
public class CircleImageView extends ImageView {
    /**
     * Null until setName is called.
     */
    private String name;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

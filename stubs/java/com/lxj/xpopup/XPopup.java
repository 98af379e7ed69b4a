// Stand-in for XPopup (not served): builds an attach-list popup, a small dialog next to a view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean dismissOnBackPressed = true;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return asAttachList(data, iconIds, 0, 0, selectListener);
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, int offsetX, int offsetY,
                                                OnSelectListener selectListener) {
            AttachListPopupView popup = new AttachListPopupView(context, data, iconIds, selectListener);
            // The popup always opens below atView, while XPopup's attach popups open above it when
            // there is too little room below.
            popup.place(atView, offsetX, offsetY, hasShadowBg, dismissOnBackPressed);
            return popup;
        }
    }
}

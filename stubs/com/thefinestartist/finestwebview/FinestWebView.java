package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/*
 * Stand-in for FinestWebView (not served here): show() opens the page in FinestWebViewActivity
 * with the given window animations; the toolbar and progress-bar looks are not drawn here.
 */
public class FinestWebView {
    public static class Builder {
        private final Context context;
        private int openEnter;
        private int openExit;
        private int closeEnter;
        private int closeExit;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * These builder options are ignored in this stub and only return the builder, unlike
         * FinestWebView, which applies them to its toolbar, divider and progress bar.
         */
        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            return this;
        }

        public Builder showDivider(boolean show) {
            return this;
        }

        public Builder progressBarHeight(int height) {
            return this;
        }

        public Builder progressBarColor(int color) {
            return this;
        }

        public Builder backPressToClose(boolean close) {
            return this;
        }

        public Builder setCustomAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
            this.openEnter = openEnter;
            this.openExit = openExit;
            this.closeEnter = closeEnter;
            this.closeExit = closeExit;
            return this;
        }

        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class)
                    .putExtra(FinestWebViewActivity.EXTRA_URL, url)
                    .putExtra(FinestWebViewActivity.EXTRA_CLOSE_ENTER, closeEnter)
                    .putExtra(FinestWebViewActivity.EXTRA_CLOSE_EXIT, closeExit);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) ((Activity) context).overridePendingTransition(openEnter, openExit);
        }
    }
}

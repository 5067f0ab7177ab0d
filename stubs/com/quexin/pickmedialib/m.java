/*
 * Stand-in for the media picker (not served): launches the system picker for pictures and hands
 * back the picked addresses.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public class m extends ActivityResultContract<n, m.Result> {

    public static class Media {
        public final String path;

        Media(String path) {
            this.path = path;
        }
    }

    public static class Result {
        public final Media[] resultData;
        private final int type;

        Result(int type, Media[] resultData) {
            this.type = type;
            this.resultData = resultData;
        }

        /**
         * Whether something was picked.
         */
        public boolean d() {
            return resultData.length > 0;
        }

        /**
         * What was picked: 1 for pictures.
         */
        public int b() {
            return type;
        }
    }

    private int type;

    @Override
    public Intent createIntent(Context context, n input) {
        type = input.type;
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.count > 1);
    }

    @Override
    public Result parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new Result(type, new Media[0]);
        }
        if (intent.getClipData() == null) {
            return new Result(type, intent.getData() == null ? new Media[0] : new Media[]{new Media(intent.getData().toString())});
        }
        Media[] picked = new Media[intent.getClipData().getItemCount()];
        for (int i = 0; i < picked.length; i++) {
            picked[i] = new Media(intent.getClipData().getItemAt(i).getUri().toString());
        }
        return new Result(type, picked);
    }
}

// Stand-in for the media picker library: opens the system picker and reads the picked uris.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public class MediaPickContract extends ActivityResultContract<MediaPickParameter, MediaPickResult> {

    private MediaPickParameter parameter = new MediaPickParameter();

    @Override
    public Intent createIntent(Context context, MediaPickParameter input) {
        parameter = input;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.type);
        if (input.max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Override
    public MediaPickResult parseResult(int resultCode, Intent data) {
        List<MediaItem> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && items.size() < parameter.max; i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        items.add(new MediaItem(uri.toString()));
                    }
                }
            } else if (data.getData() != null) {
                items.add(new MediaItem(data.getData().toString()));
            }
        }
        return new MediaPickResult(parameter.requestCode, items);
    }
}

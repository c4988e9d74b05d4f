/*
 * The pick button opens the system content picker for text/plain. onPicked copies the chosen
 * document byte for byte into getFilesDir under a time-prefixed name, then saves an SjModel
 * holding the name and the copy's path. The name comes from the provider's display name, or else
 * from the URI's last path segment.
 */
package zhui.yue.xiaoshuo.activty;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.base.BaseActivity;
import zhui.yue.xiaoshuo.entity.SjModel;

/**
 * Imports a .txt the user picks: copies it into the app's files and puts it on the shelf.
 */
public class AddsjActivity extends BaseActivity {

    /**
     * The launcher is registered as a field initializer, so registration happens before the
     * activity starts, as the result API requires.
     */
    private final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addsj;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        findViewById(R.id.pick_btn).setOnClickListener(v -> picker.launch("text/plain"));
    }

    private void onPicked(Uri uri) {
        // The URI is null when the user backs out of the picker.
        if (uri == null) {
            return;
        }
        // Slashes become underscores so the name can't turn the copy's path into a subdirectory.
        String fileName = displayName(uri).replace('/', '_');
        // The millisecond prefix keeps two imports of the same file from overwriting each other.
        File copy = new File(getFilesDir(), System.currentTimeMillis() + "_" + fileName);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream can return null, and that case is handled as a failed copy.
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The partial copy is removed so no stray file stays behind, and nothing is saved to
            // the shelf.
            copy.delete();
            Toast.makeText(this, "导入失败", Toast.LENGTH_SHORT).show();
            return;
        }
        SjModel model = new SjModel();
        // The .txt extension is dropped whatever its case, so "Book.TXT" gives "Book".
        model.name = fileName.toLowerCase().endsWith(".txt")
                ? fileName.substring(0, fileName.length() - 4) : fileName;
        model.path = copy.getAbsolutePath();
        // The shelf entry points at the private copy, not at the picked URI.
        model.save();
        Toast.makeText(this, "导入成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Some providers return a null or empty cursor, and a null column also falls through
            // to the path.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // Not every provider answers the query; the path then gives the name.
        }
        String last = uri.getLastPathSegment();
        // This is the last resort, used when the URI has no path.
        return last != null ? last : "book.txt";
    }
}

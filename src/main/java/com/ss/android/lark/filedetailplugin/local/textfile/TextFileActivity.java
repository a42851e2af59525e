/*
 * Shows a local text file. onCreate builds a TextFilePresenter from a model, a view and the intent
 * extras, creates it, then binds it to the page root, and onDestroy destroys it. The view writes
 * the file name into one TextView and the file's whole text, read from the path in the
 * OpenFileInfo, into another.
 */
package com.ss.android.lark.filedetailplugin.local.textfile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ss.android.lark.filedetail.impl.open.OpenFileInfo;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The local text-file page: shows the name and the text of the file that the intent's
 * "extra.open.params" names, through TextFilePresenter.
 */
public class TextFileActivity extends Activity {
    private TextFilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindView, because findViewById looks up textFileRoot in
        // it.
        setContentView(R.layout.activity_text_file);
        presenter = new TextFilePresenter(new TextFileModel(), new TextFileView(), getIntent().getExtras());
        presenter.create();
        presenter.bindView(findViewById(R.id.textFileRoot));
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    private static final class TextFileModel implements TextFileContract.Model {
        @Override
        public void setListener(Listener listener) {
        }

        @Override
        public void create() {
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Not static, so it can call the Activity's findViewById; each instance holds a reference to
     * the Activity.
     */
    private final class TextFileView implements TextFileContract.View {
        @Override
        public void setFileName(String name) {
            ((TextView) findViewById(R.id.textFileName)).setText(name);
        }

        @Override
        public void setOpenFileInfo(OpenFileInfo openFileInfo) {
        }

        @Override
        public void attachView(android.view.View view, OpenFileInfo openFileInfo) {
            // With no content or no path, the text view keeps what the layout gave it.
            if (openFileInfo.mFileContent == null || openFileInfo.mFileContent.getFilePath() == null) {
                return;
            }
            try {
                // Reads the whole file into memory at once; byte sequences that are not valid
                // UTF-8 become replacement characters rather than an error.
                byte[] bytes = Files.readAllBytes(new File(openFileInfo.mFileContent.getFilePath()).toPath());
                ((TextView) view.findViewById(R.id.textFileContent)).setText(new String(bytes, StandardCharsets.UTF_8));
            } catch (IOException e) {
                // Read failures, such as a missing file or denied access, are only logged, and the
                // text view keeps its layout text.
                Log.e("TextFileActivity", "cannot read " + openFileInfo.mFileContent.getFilePath(), e);
            }
        }

        @Override
        public void setViewDelegate(ViewDelegate viewDelegate) {
        }

        @Override
        public void create() {
        }

        @Override
        public void destroy() {
        }
    }
}

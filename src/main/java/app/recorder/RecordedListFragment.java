/*
 * Shows the list of recorded files and manages their selection, deletion, renaming and opening.
 * The list is read from the Room database through DBEntry. Edit mode is toggled from the menu or a
 * long press; it swaps the visible menu items and makes row taps select instead of open. Delete
 * and rename open dialogs whose listeners act on the selected positions. Positions map to database
 * entries in reverse through getRecording, and the adapter uses the same order.
 */
package app.recorder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import util.DateFormats;

import com.jallevio.garakuta.screenrecorder.R;
import com.jallevio.garakuta.screenrecorder.data.DBEntry;

import dialogs.ConfirmDialog;
import dialogs.MessageDialog;
import dialogs.RenameDialog;

import entries.VideoEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.animators.FadeInAnimator;

public class RecordedListFragment extends Fragment
        implements RecordedAdapter.ItemClickListener, RecordedAdapter.SelectionListener {

    /**
     * Room database opened in onCreateView and shared with the adapter and the rename dialog.
     */
    public DBEntry entry;
    /**
     * True while rows are being selected. It is kept in step with adapter.selectionMode and the
     * menu items.
     */
    public Boolean editMode = false;

    public MenuItem deleteItem;
    public MenuItem editItem;
    public MenuItem renameItem;

    public View rootView;
    public RecyclerView recyclerView;
    public RecordedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RoomDatabase.Builder<DBEntry> builder = Room.databaseBuilder(
                getLifecycleActivity().getApplicationContext(), DBEntry.class, "dbentry");
        // List reads and writes in this class and its listeners run directly on the UI thread,
        // which Room refuses without this setting.
        builder.allowMainThreadQueries = true;

        this.entry = builder.build();

        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = rootView.findViewById(R.id.list_memo);
        recyclerView.setLongClickable(true);

        GridLayoutManager manager = new GridLayoutManager(getLifecycleActivity(), 1);
        recyclerView.setLayoutManager(manager);

        this.adapter = new RecordedAdapter(getLifecycleActivity());
        // Any value other than 1 reverses the order, which keeps adapter rows aligned with
        // getRecording.
        adapter.sortOrder = 2;
        adapter.entry = entry;
        adapter.itemClickListener = this;
        adapter.selectionListener = this;
        adapter.selectionMode = false;
        recyclerView.setItemAnimator(new FadeInAnimator());
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
        // Only the first appearance of each row fades in; rows scrolled back into view are not
        // animated again.
        animAdapter.isFirstOnly = true;
        animAdapter.duration = 500;
        animAdapter.interpolator = new OvershootInterpolator(0.5f);
        recyclerView.setAdapter(animAdapter);

        return rootView;
    }

    /**
     * Returns false, changing nothing, when edit mode is already off. Otherwise it clears the
     * selection with a notify, so highlights are redrawn.
     */
    public boolean exitEditMode() {
        if (!editMode)
            return false;

        editMode = false;
        updateMenuVisibility(false);
        adapter.clearSelection(true);
        adapter.selectionMode = false;
        return true;
    }

    /**
     * Calling this again while already in edit mode does nothing.
     */
    public final void enterEditMode() {

        if (editMode)
            return;

        editMode = true;
        updateMenuVisibility(true);
        adapter.selectionMode = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Drawable icon = item.getIcon();
        // Animated menu icons are started before the action runs.
        if (icon instanceof Animatable) {
            ((Animatable)icon).start();
        }

        switch (id) {
            case R.id.menu_edit:
                this.enterEditMode();
                return true;
            case R.id.menu_delete: {
                // Without storage permission a request is started and the menu action stops; the
                // user must choose it again.
                if (!checkStoragePermission())
                    return true;

                AppCompatDialogFragment dialog;
                // With nothing selected, only an informational message is shown.
                if (adapter.selectedItems.size() == 0) {
                    MessageDialog message_dialog = new MessageDialog();
                    dialog = message_dialog;
                    message_dialog.message = getString(R.string.message_not_selected_file);
                } else {
                    ConfirmDialog confirm = new ConfirmDialog();
                    dialog = confirm;
                    confirm.message = getString(R.string.message_question_delete_file);
                    confirm.positiveListener = new DeleteClickListener(this);
                    confirm.negativeListener = new ExitSelectionClickListener(this);
                }
                dialog.show(getLifecycleActivity().getSupportFragmentManager(), "tag");
                return true;
            }
            case R.id.menu_rename: {
                FragmentActivity activity = getLifecycleActivity();
                if (adapter.selectedItems.size() == 0) {
                    MessageDialog dialog = new MessageDialog();
                    dialog.message = getString(R.string.message_not_rename_file);
                    dialog.show(activity.getSupportFragmentManager(), "tag");
                } else {
                    List<Integer> positions = adapter.getSelectedPositions();

                    // Only the first selected position, the lowest one, is renamed, even if
                    // several are selected.
                    VideoEntry recording = getRecording(positions.get(0));

                    RenameDialog renameDialog = new RenameDialog();
                    renameDialog.entry = entry;
                    renameDialog.id = recording.id;
                    renameDialog.listener = new RenameClickListener(this, recording, renameDialog, positions);
                    renameDialog.show(activity.getSupportFragmentManager(), "dialog_rename");
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps an adapter position to a list index in reverse. With 5 entries, index 0 gives entry 4.
     * The index must lie between 0 and size - 1.
     */
    public VideoEntry getRecording(int index) {
        return entry.videoEntryList().get(entry.videoEntryList().size() - 1 - index);
    }

    /**
     * Does nothing in edit mode or without storage permission. Otherwise it opens the file in an
     * external viewer.
     */
    public void openRecording(int index) {
        if (editMode)
            return;

        if (!checkStoragePermission())
            return;

        VideoEntry recording = getRecording(index);

        File file = new File(recording.path);
        // A database entry whose file was deleted outside the app gives a centred toast instead of
        // an intent.
        if (!file.exists()) {
            Toast toast = Toast.makeText(getLifecycleActivity(), getString(R.string.message_no_file),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        String path = recording.path;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File target = new File(path);
            Uri uri;
            // From API 24 on, file URIs cannot be passed to other apps, so a FileProvider content
            // URI is used. Older releases pass the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getPathStrategy(getLifecycleActivity(),
                    getString(R.string.file_provider)).getUriForFile(target);
            else
                uri = Uri.fromFile(target);
            // Lets the receiving viewer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String ext = DateFormats.getExtension(path);
            // The MIME type follows the extension: .mp4 is sent as video and anything else as an
            // image.
            if (ext.equals(".mp4"))
                intent.setDataAndType(uri, "video/*");
            else
                intent.setDataAndType(uri, "image/*");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MessageDialog dialog = new MessageDialog();
            dialog.title = getString(R.string.dialog_title_error);
            dialog.message = e.getMessage();
            dialog.listener = new NoOpClickListener(this);
            dialog.show(getLifecycleActivity().getSupportFragmentManager(), "tag");
        }
    }

    /**
     * Returns true when write access to external storage is already held, or on releases before
     * API 23. Otherwise it starts a permission request and returns false, so callers abort the
     * current action.
     */
    public Boolean checkStoragePermission() {
        // ストレージへの許可
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        List<String> requests = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getLifecycleActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (requests.size() == 0)
            return true;

        String[] permissions = requests.toArray(new String[requests.size()]);
        PermissionHandler handler = new PermissionHandler(5) {
            // Nothing reruns when permission is granted; the user repeats the action.
            @Override public void onGranted() {
            }
        };
        Permissions.check(getLifecycleActivity(), permissions, null, null, handler);
        return false;
    }

    /**
     * The menu items are assigned in onCreateOptionsMenu, so this must not run before the menu
     * exists.
     */
    public void updateMenuVisibility(boolean edit) {
        if (edit) {
            deleteItem.setVisible(true);
            editItem.setVisible(false);
            renameItem.setVisible(true);
        } else {
            deleteItem.setVisible(false);
            editItem.setVisible(true);
            renameItem.setVisible(false);
        }
    }

    public void updateEmptyMessage() {
        TextView emptyTextView = rootView.findViewById(R.id.text_message);
        if (emptyTextView != null)
            emptyTextView.setVisibility(entry.videoEntryList().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // メニューの表示指示
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // メニューをセット
        inflater.inflate(R.menu.menu_recorded_list, menu);
        deleteItem = menu.findItem(R.id.menu_delete);
        editItem = menu.findItem(R.id.menu_edit);
        renameItem = menu.findItem(R.id.menu_rename);

        // A recreated menu reflects the current edit mode.
        updateMenuVisibility(editMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selection is dropped on every resume. The empty message is refreshed because files may
        // have been recorded while the list was hidden.
        adapter.clearSelection(true);
        updateEmptyMessage();
    }
}

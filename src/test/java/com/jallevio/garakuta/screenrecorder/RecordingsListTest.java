/*
 * Checks the recordings list on the home screen. Its rows come from the VideoEntry records in
 * Room, newest insert first; a row whose file is missing is greyed and only toasts when opened;
 * the edit-mode menu deletes and renames the selected files. Every test starts from three entries:
 * an existing video, an existing picture and a video whose file was never created, with storage
 * write permission granted. The helpers enter edit mode and tap rows to select them, click menu
 * items, confirm the latest alert, and read the alert's message.
 */
package com.jallevio.garakuta.screenrecorder;

import static com.jallevio.garakuta.screenrecorder.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jallevio.garakuta.screenrecorder.data.DBEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialogs.RenameDialog;
import entries.VideoEntry;

@RunWith(RobolectricTestRunner.class)
public class RecordingsListTest {
    File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    File a = new File(movies, "a.mp4");
    File b = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "b.png");
    ActivityMain main;

    /** Three stored recordings, the last one's file gone, with storage allowed. */
    @Before
    public void threeRecordings() throws IOException {
        // Writes to the database named dbentry, which the list is expected to read; main-thread
        // queries are allowed so the inserts can run straight from the test.
        RoomDatabase.Builder<DBEntry> builder = Room.databaseBuilder(app(), DBEntry.class, "dbentry");
        builder.allowMainThreadQueries = true;
        DBEntry database = builder.build();
        File gone = new File(movies, "gone.mp4");
        for (File file : new File[]{a, b, gone}) {
            file.getParentFile().mkdirs();
            // gone.mp4 gets a record but no file, which gives the missing-file row.
            if (file != gone) file.createNewFile();
            VideoEntry entry = new VideoEntry();
            entry.path = file.getPath();
            // 61000 ms is 61 s and is shown as 00:01:01.
            entry.duration = 61000;
            database.videoEntryList().insert(entry);
        }
        // The permission is granted before launch, so tapping a row goes straight to a viewer.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = home(launch());
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows(main)) names.add(text(row, R.id.textView_FileName));
        return names;
    }

    /**
     * Every call enters edit mode again through the menu; with no positions nothing is selected,
     * which the delete and rename tests use to get the empty-selection messages.
     */
    void select(int... positions) {
        item(R.id.menu_edit);
        for (int position : positions) tap(rows(main).get(position));
    }

    void item(int id) {
        shadowOf(main).clickMenuItem(id);
        idle(0);
    }

    /**
     * Assumes an alert was shown; it clicks that alert's positive button.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void openingARowStartsAViewerOrSaysTheFileIsGone() {
        // Rows are in reverse insert order: gone.mp4, b.png, a.mp4.
        assertEquals(Arrays.asList("gone.mp4", "b.png", "a.mp4"), names());
        List<View> rows = rows(main);
        assertEquals("00:01:01", text(rows.get(2), R.id.textView_Duration));
        // The row whose file is missing has its name drawn in LTGRAY, and a row with a file does
        // not.
        assertEquals(Color.LTGRAY, ((TextView) rows.get(0).findViewById(R.id.textView_FileName)).getCurrentTextColor());
        assertNotEquals(Color.LTGRAY, ((TextView) rows.get(1).findViewById(R.id.textView_FileName)).getCurrentTextColor());

        // Opening the missing file must toast message_no_file and start nothing.
        tap(rows.get(0));
        assertEquals(app().getString(R.string.message_no_file), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        tap(rows.get(1));
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        assertEquals(Uri.parse("content://" + app().getString(R.string.file_provider) + b.getPath()), viewer.getData());
        tap(rows.get(2));
        assertEquals("video/*", shadowOf(app()).getNextStartedActivity().getType());

        // With storage denied, a tap must request WRITE_EXTERNAL_STORAGE, and the activity started
        // next is that request, not a view intent.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(rows.get(1));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertNotEquals(Intent.ACTION_VIEW, shadowOf(app()).getNextStartedActivity().getAction());
    }

    @Test
    public void deletingRemovesExactlyTheSelectedFilesAndRows() {
        // Delete with nothing selected only shows the not-selected message.
        select();
        item(R.id.menu_delete);
        assertEquals(app().getString(R.string.message_not_selected_file), message());

        // Positions 1 and 2 are b.png and a.mp4; confirming must delete both files and rows and
        // leave edit mode.
        select(1, 2);
        item(R.id.menu_delete);
        confirm();
        assertFalse(a.exists() || b.exists());
        assertEquals(Arrays.asList("gone.mp4"), names());
        assertFalse(main.listFragment.editMode);

        // Deleting the last row, whose file is already gone, empties the list, and the empty
        // message becomes visible.
        select(0);
        item(R.id.menu_delete);
        confirm();
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_message).getVisibility());
    }

    @Test
    public void renamingKeepsTheFolderAndExtensionAndRefusesATakenName() throws IOException {
        select();
        item(R.id.menu_rename);
        assertEquals(app().getString(R.string.message_not_rename_file), message());

        // Rename on a.mp4 fills the field with the bare name, without folder or extension.
        select(2);
        item(R.id.menu_rename);
        RenameDialog dialog = (RenameDialog) main.getFragmentManager().findFragmentByTag("dialog_rename");
        assertEquals("a", dialog.nameInput.getText().toString());
        dialog.nameInput.setText("new");
        // The new name keeps the Movies folder and the .mp4 extension, and the row stays at
        // position 2.
        confirm();
        assertTrue(new File(movies, "new.mp4").exists());
        assertFalse(a.exists());
        assertEquals("new.mp4", names().get(2));

        // A name whose file already exists is refused with message_fail_same_file, and new.mp4
        // stays in place.
        new File(movies, "taken.mp4").createNewFile();
        select(2);
        item(R.id.menu_rename);
        ((RenameDialog) main.getFragmentManager().findFragmentByTag("dialog_rename")).nameInput.setText("taken");
        confirm();
        assertEquals(app().getString(R.string.message_fail_same_file), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(movies, "new.mp4").exists());
    }
}

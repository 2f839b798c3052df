/*
 * Covers the contacts tab's QR code screen under Robolectric's native graphics, so bitmaps hold
 * real pixels that ZXing can read back. One test decodes the code the screen draws and expects the
 * signed-up handle. Another builds the screen directly, with no sign-up in that test, and expects
 * it to finish at once. The third writes a code as a PNG file, answers the screen's image picker
 * with that file, and expects a contact request to reach the remote profile. A MessagingServer
 * shared by the class carries the remote sign-up and the request.
 */
package com.tungsten.app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evnevik.binding.QrCodeAddBinding2;
import com.evnevik.mvp.contacts.add.qrcode.AddContactByQrCodeActivity;
import com.evnevik.stubserver.MessagingServer;
import com.evnevik.util.android.view.QrCodeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Adding a contact by QR code: the own code the screen shows, and a code read from a picked image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddByQrCodeTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Opens the screen the way a user does. The click on the contacts tab only starts an intent,
     * which is checked to target the QR code screen and then launched by hand; this fails if
     * nothing was started.
     */
    private static Activity openAddByQrCode() throws Exception {
        Activity contacts = Contacts.openContacts();
        Contacts.clickText(contacts, "Add by QR code");
        Intent next = TestApp.awaitStarted(contacts);
        assertNotNull("the QR code screen did not open", next);
        assertEquals(AddContactByQrCodeActivity.class.getName(), next.getComponent().getClassName());
        return TestApp.launch(next);
    }

    /**
     * Depth-first search of the view tree: the root is checked first, then each child in order.
     * Returns the first QrCodeView met, or null when there is none.
     */
    private static QrCodeView qrCodeView(View root) {
        if (root instanceof QrCodeView) {
            return (QrCodeView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                QrCodeView found = qrCodeView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Reads the code as a camera would: the drawn code on a white page. */
    private static String decode(Bitmap code) throws Exception {
        // The page is 40 pixels wider and taller than the code, which is drawn at (20, 20),
        // leaving a 20-pixel white border on every side; a 300 by 300 code gives a 340 by 340
        // page.
        Bitmap bitmap = Bitmap.createBitmap(code.getWidth() + 40, code.getHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas page = new Canvas(bitmap);
        page.drawColor(Color.WHITE);
        page.drawBitmap(code, 20, 20, null);
        // One int per pixel, row by row, with the page width as stride, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white. The reader throws when it finds no
        // code, so a missing or unreadable code fails the test instead of yielding text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theOwnCodeHoldsTheOwnHandle() throws Exception {
        Accounts.signUp("Anna", "anna1");
        Activity qr = openAddByQrCode();

        // The wait covers both the view and its drawable, so decoding never starts on a view with
        // nothing drawn.
        Contacts.await(() -> qrCodeView(qr.getWindow().getDecorView()) != null
                && qrCodeView(qr.getWindow().getDecorView()).getDrawable() != null);
        QrCodeView code = qrCodeView(qr.getWindow().getDecorView());
        assertNotNull("no code shown", code.getDrawable());
        // The code holds the bare handle, without an @ marker. The cast assumes a BitmapDrawable
        // and fails on any other kind.
        assertEquals("anna1", decode(((BitmapDrawable) code.getDrawable()).getBitmap()));
    }

    @Test
    public void withoutAProfileTheScreenClosesForTheSplash() throws Exception {
        // Android starts no activity that finished in onCreate; one left open is started with nothing injected.
        Activity qr = Robolectric.buildActivity(AddContactByQrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContactByQrCodeActivity.class)).create().get();
        // Only create has run, so isFinishing being true shows the screen called finish by then.
        assertTrue("the screen stays open with nothing injected", qr.isFinishing());
    }

    @Test
    public void aCodeReadFromAPickedImageSendsAContactRequest() throws Exception {
        // Bob is signed up on the server side and Anna on the device, so the request goes from
        // Anna to Bob.
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob2");
        Accounts.signUp("Anna", "anna2");
        Activity qr = openAddByQrCode();

        // Bob's code, as a picture in the gallery the picker returns.
        BitMatrix matrix = new QRCodeWriter().encode("bob2", BarcodeFormat.QR_CODE, 300, 300);
        // Each module of the 300 by 300 matrix becomes one pixel, black where the matrix is set
        // and white elsewhere; the writer's own white margin lies inside those 300 pixels.
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The file lives in the app's cache directory and is handed back below as a file Uri. PNG
        // keeps the pixels exact, and the quality value has no effect on it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bob.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scanner page's image button opens the system picker, which answers with the picture.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.example.gallery";
        picker.activityInfo.name = "com.example.gallery.PickActivity";
        // Registers a gallery activity for the GET_CONTENT image intent, so Robolectric's package
        // manager can resolve the picker the screen asks for.
        shadowOf(qr.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), picker);
        // The screen's binding is taken from the first child of the content frame, which gives
        // direct access to its fab.
        QrCodeAddBinding2 screen = DataBindingUtil.getBinding(((ViewGroup) qr.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull("the image button has no word", TestApp.shownText(qr.getWindow().getDecorView(), "Pick an image"));
        TestApp.click(screen.fab);
        // The picker must have been started for a result. Its intent is then answered with
        // RESULT_OK and the file Uri, as a gallery would.
        IntentForResult pick = shadowOf(qr).getNextStartedActivityForResult();
        assertNotNull("the image button opens no picker", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(qr).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The screen's finish is awaited before Bob's request list is read. The list must hold
        // exactly Anna's handle with the status given to a request made by another profile.
        assertTrue("the screen stays open", Contacts.await(qr::isFinishing));
        assertEquals(Collections.singletonList("anna2 requested_by_other_profile"), bob.requests());
    }
}

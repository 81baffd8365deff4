/*
 * Tests the provider application form in its two modes, applying and editing, against StubServer
 * as user 301. A logo is required before the form is sent; it goes through the gallery pick, the
 * UCrop screen and an upload, and the resulting m_logoUrl is what the provider row stores. The
 * form's ossBean must arrive before any logo is chosen, and a refused upload must leave no logo
 * and no loading dialog.
 */
package com.neo.ssp.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.service.Providers.click;
import static com.neo.ssp.activity.service.Providers.logIn;
import static com.neo.ssp.activity.service.Providers.open;
import static com.neo.ssp.activity.service.Providers.text;
import static com.neo.ssp.activity.service.Providers.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyServiceTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        logIn("301");
    }

    /**
     * isApply chooses the mode: true for a new application with the submit label, false to edit
     * the user's existing provider.
     */
    static ApplyServiceActivity openForm(boolean isApply) {
        Bundle extras = new Bundle();
        extras.putBoolean("isApply", isApply);
        ApplyServiceActivity form = open(ApplyServiceActivity.class, extras);
        // The form is returned only once its ossBean has arrived, which both tests rely on before
        // choosing a logo.
        TestServer.waitFor(() -> form.ossBean != null);
        return form;
    }

    /** The logo: the gallery's picture, then the crop screen's square, uploaded to OSS. */
    static void pickLogo(ApplyServiceActivity form) throws Exception {
        chooseLogo(form);
        // The upload counts as done when m_logoUrl is set and non-empty.
        TestServer.waitFor(() -> form.m_logoUrl != null && !form.m_logoUrl.isEmpty());
    }

    /**
     * Answers two for-result requests in turn: the gallery pick with a new temp file, then the
     * crop screen, which must be UCropActivity, with the same file as its output URI. It does not
     * wait for the upload, so the refused-upload test can use it.
     */
    static void chooseLogo(ApplyServiceActivity form) throws Exception {
        click(form, R.id.iv_logo);
        click(com.neo.ssp.activity.service.Providers.dialog().findViewById(R.id.tv_option_first_action));
        File file = new File(System.getProperty("java.io.tmpdir"), "logo" + System.nanoTime() + ".jpg");
        Files.write(file.toPath(), "a logo".getBytes());
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
    }

    @Test
    public void appliesAsAProviderThenEditsTheBasicInformation() throws Exception {
        ApplyServiceActivity apply = openForm(true);
        assertEquals("提交申请", text(apply, R.id.tv_btn));
        type(apply, R.id.et_company, "启明咨询有限公司");
        type(apply, R.id.et_phone, "02866660001");
        type(apply, R.id.et_address, "qiming.example");
        type(apply, R.id.et_introduce, "企业管理咨询。");
        // No logo yet: nothing is sent.
        click(apply, R.id.tv_btn);
        assertEquals("请上传品牌logo", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("providers", "user_id", "301"));

        pickLogo(apply);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.iv_close).getVisibility());
        // Some stored object's path must form the end of m_logoUrl, showing the logo reached the
        // server.
        assertTrue(server.objects.keySet().stream().anyMatch(path -> apply.m_logoUrl.endsWith(path)));
        click(apply, R.id.tv_btn);
        TestServer.waitFor(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        JsonObject provider = server.find("providers", "user_id", "301");
        assertEquals("启明咨询有限公司", provider.get("company").getAsString());
        assertEquals("http://qiming.example", provider.get("website").getAsString());
        assertEquals(apply.m_logoUrl, provider.get("logo").getAsString());
        assertEquals("1", provider.get("status").getAsString());

        // Editing shows what was sent; a cleared logo must be uploaded again.
        ApplyServiceActivity edit = openForm(false);
        // The edit form loads the existing provider; its id must match before the fields are read.
        TestServer.waitFor(() -> provider.get("id").getAsString().equals(edit.providerId));
        assertEquals("保存", text(edit, R.id.tv_btn));
        assertEquals("启明咨询有限公司", text(edit, R.id.et_company));
        type(edit, R.id.et_company, "启明管理咨询有限公司");
        // After the logo is cleared, saving stays on the form, because a logo is required again.
        click(edit, R.id.iv_close);
        click(edit, R.id.tv_btn);
        assertFalse(edit.isFinishing());
        pickLogo(edit);
        click(edit, R.id.tv_btn);
        TestServer.waitFor(edit::isFinishing);
        assertEquals("启明管理咨询有限公司", server.find("providers", "user_id", "301").get("company").getAsString());
    }

    @Test
    public void aRefusedLogoUploadSaysSoAndStopsLoading() throws Exception {
        ApplyServiceActivity apply = openForm(true);
        // From here the server refuses uploads, so choosing a logo ends in the failure toast.
        TestServer.refuseUploads();
        chooseLogo(apply);
        TestServer.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.loadingDialog.isShowing());
        assertTrue(apply.m_logoUrl == null || apply.m_logoUrl.isEmpty());
    }
}

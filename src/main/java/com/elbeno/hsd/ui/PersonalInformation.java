/*
 * Shows the user's stored email, phone and avatar, and lets the user replace the avatar. Tapping
 * the avatar row opens a dialog that starts either the camera, which writes into tempFile, or the
 * gallery picker. Both results go to the system crop activity, whose returned bitmap is saved as a
 * JPEG to a new timestamped file and sent by uplodFileTask on a background thread. On success the
 * returned URL is shown and saved in preferences, so cache() shows it on later visits. tempFile
 * carries the photo path across these activity round trips and is kept in the saved instance
 * state.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.updateuser.service.Up_user_Manager;
import cn.talrolor.android.updateuser.vo.Heand_Pic_Upload;
import cn.talrolor.android.updateuser.vo.Heand_Pic_UploadResult;

import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles its own clicks through onClick, with every clickable view registered in intt().
 */
public class PersonalInformation extends Activity implements View.OnClickListener
{
    /**
     * TextView center_but 标题栏 中间 文本 TextView right_but 标题栏 右边 文本 ImageView
     * left_but 标题栏 左边 图标
     * TextView setting_emal 设置 邮箱 模块 TextView setting_phone_text 设置 电话 模块
     * LinearLayout setting_img_Linear 设置 头像 模块
     * LinearLayout personalinformation_adrss_lay 设置 收货地址模块
     * CircleImageView setting_img 头像
     */
    private TextView center_but, right_but;
    ImageView left_but;
    TextView setting_emal;
    /**
     * Holds the cropped avatar returned by the crop activity; it is written to disk before the
     * upload starts.
     */
    private Bitmap bitmap;
    CircleImageView setting_img;
    TextView setting_phone_text;
    LinearLayout setting_img_Linear;
    LinearLayout personalinformation_adrss_lay;

    /** 头像类使用 */
    private static final String PHOTO_FILE_NAME = "/bribedor/img";
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * crop() passes the literal 3 rather than this constant, so changing this value would make
     * onActivityResult miss crop results.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 裁剪

    private static final int CHOOSE_PICTURE = 1;
    private static final int TAKE_PICTURE = 0;
    private static final int NONE = 0;

    /**
     * Obtained in onCreate and used by uplodFileTask to send upload to the server.
     */
    Up_user_Manager up_user_Manager;
    /**
     * Set just before each upload task starts and read by that task in doInBackground.
     */
    Heand_Pic_Upload upload;

    /**
     * Points first at the camera's output file, then at the file holding the cropped JPEG; a
     * successful upload deletes whatever it points to at that moment.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restores the camera target path when the activity is recreated while another app was in
        // front, so the camera result can still find the photo.
        if (savedInstanceState != null
                && savedInstanceState.getString("tempFile") != null)
        {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        setContentView(R.layout.personalinformation);
        // Registers this screen in the application-wide activity list.
        MyApplication.getInstance().addActivity(this);

        up_user_Manager = Up_user_Manager.get(this);

        intt();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only saved once a photo path exists; onCreate reads the same "tempFile" key back.
        if (tempFile != null)
        {
            outState.putString("tempFile", tempFile.getPath());
        }
    }

    /** 初始化控件 */
    private void intt()
    {
        /** 控件 赋值 */
        center_but = (TextView) findViewById(R.id.center_but);
        left_but = (ImageView) findViewById(R.id.left_but);
        right_but = (TextView) findViewById(R.id.right_but);

        /** 标题栏 */
        center_but.setText("个人信息");
        right_but.setText("刷新");

        /** 控件 监听器 */
        left_but.setOnClickListener(this);
        right_but.setOnClickListener(this);

        /** 设置 邮箱 模块 */
        setting_emal = (TextView) findViewById(R.id.setting_emal);

        /** 设置 头像 模块 */
        setting_img = (CircleImageView) findViewById(R.id.setting_img);

        /** 设置 电话模块 */
        setting_phone_text = (TextView) findViewById(R.id.setting_phone_text);

        setting_img_Linear = (LinearLayout) findViewById(R.id.setting_img_Linear);
        setting_img_Linear.setOnClickListener(this);

        /** 设置 收货地址模块 */
        personalinformation_adrss_lay = (LinearLayout) findViewById(R.id.personalinformation_adrss_lay);
        personalinformation_adrss_lay.setOnClickListener(this);

        // Must run after the views are found above, because it writes stored values into them.
        cache();

    }

    private void cache()
    {
        String emal = DiagnosisPreference.getEmalCode_ByPreferenees(this);
        // An empty stored email shows the placeholder text instead.
        if (emal.isEmpty())
        {
            setting_emal.setText("未填写");
        }
        else
        {
            setting_emal.setText(emal);
        }

        // A stored avatar URL that is null or empty falls back to the bundled default image;
        // otherwise ImageLoader loads the URL into the circle view asynchronously.
        if (DiagnosisPreference.getFaviconDataByPreferenees(this) == null
                || DiagnosisPreference.getFaviconDataByPreferenees(this).isEmpty())
        {
            setting_img.setImageResource(R.drawable.mrtx_2);
        }
        else
        {
            ImageLoader.getInstance().displayImage(
                    DiagnosisPreference
                            .getFaviconDataByPreferenees(PersonalInformation.this),
                    setting_img);
        }
        setting_phone_text.setText(DiagnosisPreference
                .getPhoneDataByPreferenees(PersonalInformation.this));
    }

    // 选择上传图片
    public void showPicturePicker(Context context, boolean isCrop)
    {
        // The chosen item index maps to camera() for 0 and gallery() for 1, matching the order of
        // the items array below.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        // 设置取消按钮，null表示退出
        builder.setNegativeButton("取消", null);
        // 设置选项列表
        builder.setItems(new String[] { "拍照", "相册" },
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            case 0:// 拍照
                                camera();
                                break;
                            case 1:// 相册
                                gallery();
                                break;
                            default:
                                break;
                        }
                    }
                });

        builder.create().show();
    }

    // 从相册中取
    public void gallery()
    {
        // The pick result comes back with PHOTO_REQUEST_GALLERY, and its data URI is then sent to
        // crop().
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    // 从相机中取
    public void camera()
    {
        // Without mounted external storage nothing is started and no message is shown.
        if (hasSdcard())
        {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            File uploadFileDir = new File(
                    Environment.getExternalStorageDirectory(),
                    PHOTO_FILE_NAME);
            if (!uploadFileDir.exists())
            {
                uploadFileDir.mkdirs();
            }
            // 把文件地址转换成Uri格式
            tempFile = new File(uploadFileDir, getPhotoFileName());
            // The file is created empty up front; a failure to create it is only logged, and the
            // camera is still started.
            if (!tempFile.exists())
            {
                try
                {
                    tempFile.createNewFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            Uri tempuri = Uri.fromFile(tempFile);
            // EXTRA_OUTPUT makes the camera write the full photo into tempFile instead of
            // returning it in the intent, so the result handler reads tempFile, not data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempuri);
            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // NONE equals Activity.RESULT_CANCELED (0), so cancelled camera, gallery or crop results
        // are ignored entirely.
        if (resultCode != NONE)
        {
            if (requestCode == PHOTO_REQUEST_GALLERY)
            {
                // A null intent from the picker is skipped without a message.
                if (data != null)
                {
                    // 得到图片的Uri
                    Uri uri = data.getData();
                    // 利用Uri裁剪图片
                    crop(uri);
                }
            }
            else if (requestCode == PHOTO_REQUEST_CAMERA)
            {
                // The photo is read back from tempFile, which camera() set or onCreate restored.
                if (hasSdcard())
                {
                    // 把文件地址转换成Uri格式
                    Uri uri = Uri.fromFile(tempFile);
                    crop(uri);
                }
                else
                {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！",
                            Toast.LENGTH_SHORT).show();
                }
            }
            else if (requestCode == PHOTO_REQUEST_CUT)
            {
                try
                {
                    // With return-data set to true, the crop activity returns the bitmap itself in
                    // the "data" extra; any exception from here on is caught below and only
                    // logged.
                    bitmap = data.getParcelableExtra("data");
                    File uploadFileDir = new File(
                            Environment.getExternalStorageDirectory(),
                            PHOTO_FILE_NAME);
                    if (!uploadFileDir.exists())
                    {
                        uploadFileDir.mkdirs();
                    }
                    // A fresh timestamped name is used, so the cropped JPEG normally does not
                    // overwrite the camera's original file.
                    tempFile = new File(uploadFileDir, getPhotoFileName());
                    if (!tempFile.exists())
                    {
                        try
                        {
                            tempFile.createNewFile();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // The JPEG is written on the main thread before the task starts, so the upload
                    // reads a finished file.
                    seveing(tempFile.getPath(), bitmap);
                    {
                        // This block only groups the upload setup; it runs every time after the
                        // save.
                        upload = new Heand_Pic_Upload();
                        upload.setHeadImage(tempFile.getPath());
                        uplodFileTask uplodFileTask = new uplodFileTask();
                        uplodFileTask.execute();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 裁剪图片
    private void crop(Uri uri)
    {
        // Requests a 1:1 crop box and a 250 by 250 output, and because return-data is true the
        // bitmap comes back in the result intent rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);// 不进行人脸识别
        intent.putExtra("return-data", true);

        // The literal 3 equals PHOTO_REQUEST_CUT, which is how onActivityResult recognises this
        // result.
        startActivityForResult(intent, 3);
    }

    /** 判断sdCard是否挂载 */
    private boolean hasSdcard()
    {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only also returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Views are compared by identity against the fields assigned in intt().
        if (left_but == v)
        {
            this.finish();
        }
        else if (right_but == v)
        {

        }
        else if (setting_img_Linear == v)// 上传头像
        {
            showPicturePicker(this, true);
        }
        else if (personalinformation_adrss_lay == v)// 收货地址
        {
            Intent inten = new Intent(this,
                    Receiving_Address_Activity.class);
            // Jumptype "0" is passed to the address screen, and FLAG_ACTIVITY_CLEAR_TOP closes any
            // activities above an existing instance of it in the task instead of stacking another.
            inten.putExtra("Jumptype", "0");
            inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(inten);
        }

    }

    /**
     * 头像类 使用
     */
    private class uplodFileTask extends
            AsyncTask<String, String, Heand_Pic_UploadResult>
    {

        /**
         * Runs on a worker thread; a null result is reported by onPostExecute as a network error.
         */
        @Override
        protected Heand_Pic_UploadResult doInBackground(String... params)
        {
            Heand_Pic_UploadResult Result = up_user_Manager
                    .HeandFileUploadToServer(upload);

            return Result;
        }

        @Override
        protected void onPostExecute(Heand_Pic_UploadResult Result)
        {
            if (Result == null)
            {
                Toast.makeText(PersonalInformation.this, "网络异常！",
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Errcode "0" means success, and any other code is dropped without a message. On
                // success the URL is shown and stored so cache() picks it up on the next visit,
                // and the local JPEG is removed.
                if (Result.getErrcode().equals("0"))
                {
                    ImageLoader.getInstance().displayImage(Result.getUrl(),
                            setting_img);

                    DiagnosisPreference.saveFaviconData(
                            PersonalInformation.this,
                            Result.getUrl());

                    tempFile.delete();

                    bitmap = BitmapFactory
                            .decodeFile(tempFile.getPath());
                }
            }

        }

    }

    private void seveing(String imagepath, Bitmap bitmap)
    {
        // Writes the bitmap as JPEG at quality 100, replacing any existing content; errors from
        // opening, flushing and closing are only logged.
        File f = new File(imagepath);

        FileOutputStream fOut = null;
        try
        {
            fOut = new FileOutputStream(f);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try
        {
            fOut.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            fOut.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private String getPhotoFileName()
    {
        // Names are a fixed quoted prefix, then the date and the time to the second, then ".data".
        // Two calls within the same second therefore give the same name, and the existing file is
        // reused because createNewFile is only called when the file is absent.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'bribedor'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".data";
    }


}

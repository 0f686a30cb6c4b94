/*
 * Drives a side-menu fragment that shows the signed-in user's profile, highlights one of six menu
 * rows and passes row clicks to the hosting activity, or sends signed-out users to Registration.
 * Sign-in state is the stored UUID preference. Loding copies it into ID and switches between the
 * profile block and the sign-in prompt, and each click handler tests ID. getUserInfoTask refreshes
 * the profile from the server in the background, saves each field to DiagnosisPreference and
 * reruns Loding. Tapping the avatar starts a chain of activity results: camera or gallery, then a
 * square crop, then a JPEG written to external storage and uploaded by uplodFileTask, whose
 * returned URL becomes the new avatar.
 */
package com.elbeno.hsd.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import cn.talrolor.android.updateuser.service.Up_user_Manager;
import cn.talrolor.android.updateuser.vo.Heand_Pic_Upload;
import cn.talrolor.android.updateuser.vo.Heand_Pic_UploadResult;

import com.elbeno.hsd.R;
import com.elbeno.hsd.ui.Registration;
import com.elbeno.hsd.util.DiagnosisPreference;
import com.elbeno.hsd.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * per_center
 *
 */
public class MenuFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * The six menu rows handled in onClick; which row maps to which icon and which selectItem
	 * index is fixed there, not by declaration order.
	 */
	LinearLayout user_Authentication;
	LinearLayout Self_promotion;
	LinearLayout Personal_settings;
	LinearLayout Invite_friends;
	LinearLayout Sign_out;
	LinearLayout Order_history;
	LinearLayout Lazy_consumption_lay;
	LinearLayout menu_call_phone;
	
	/**
	 * Sign-in prompt. Loding shows it and hides user_info_lay while ID is empty, and does the
	 * reverse once signed in.
	 */
	TextView menu_sure;
	
	LinearLayout user_info_lay;
	TextView user_name;
	TextView user_integral;
	TextView user_Unit;
	TextView user_Department;
	TextView user_Position;
	CircleImageView user_icon;
	
	/**
	 * Icons and labels of the six rows. viewbg resets all of them to the _1 drawables and grey
	 * text, and a click then paints one row's icon with its _2 drawable and its text #FF4400.
	 */
	ImageView m_1;
	ImageView m_2;
	ImageView m_3;
	ImageView m_4;
	ImageView m_5;
	ImageView m_6;
	TextView m_1_text;
	TextView m_2_text;
	TextView m_3_text;
	TextView m_4_text;
	TextView m_5_text;
	TextView m_6_text;
	private int selected = -1;
	
	/**
	 * Stored UUID as last read by Loding; empty means signed out. Every row click and the avatar
	 * click branch on it, so it reflects the preference only as of the last Loding call
	 * (onCreateView, onResume or a successful info fetch).
	 */
	String ID ="";
	/**
	 * Host activity captured in onCreate and used as the Context for preferences, toasts, intents
	 * and the managers; it is null until onCreate runs.
	 */
	Context c;

	/**
	 * Host activity cast in onAttach; onClick calls it only when signed in.
	 */
	private SLMenuListOnItemClickListener mCallback;
	// The container Activity must implement this interface so the frag can deliver messages
   public interface SLMenuListOnItemClickListener {
        /**
         * id is 0 to 5 as passed from onClick, paired with that row's label text.
         */
        public void selectItem(int id,String name);
    }
   
   @Override
   public void onAttach(Activity activity) {
       // Make sure that the hosting Activity has implemented the interface
       try {
           // The cast fails if the host does not implement the listener; the catch rethrows a
           // ClassCastException whose message carries the activity's toString.
           mCallback = (SLMenuListOnItemClickListener) activity;
       } catch (ClassCastException e) {          
           throw new ClassCastException(activity.toString() + " must implement OnResolveTelsCompletedListener");
       }      
       super.onAttach(activity);            
   }
	
	
	//update user//
	private static final int TAKE_PICTURE = 0x000000;
	/**
	 * TAKE_PICTURE and CHOOSE_PICTURE are item positions in the picker dialog's list (0 camera, 1
	 * gallery), not request codes.
	 */
	private static final int CHOOSE_PICTURE = 1;
	/**
	 * NONE equals Activity.RESULT_CANCELED (0), so onActivityResult skips cancelled results.
	 */
	private static final int NONE = 0;
	/**
	 * Request codes for the three chained activity results. PHOTO_REQUEST_CAMERA shares the value
	 * 1 with CHOOSE_PICTURE, but the two are compared in different places.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 相册
	private static final int PHOTO_REQUEST_CUT = 3;// 裁剪结果
	/**
	 * Directory under the external storage root, created on demand by camera() and by the crop
	 * result.
	 */
	private static final String PHOTO_FILE_NAME = "/bribedor/img";
	/**
	 * Image file of the current capture. camera() sets it before launching, the crop result
	 * replaces it with a new timestamped file, and uplodFileTask deletes whichever file it points
	 * to when an upload succeeds, so it must not be reassigned while an upload is running.
	 */
	private File tempFile;
	/**
	 * Cropped image taken from the crop result's "data" extra.
	 */
	private Bitmap bitmap;
	/**
	 * Upload request built in onActivityResult and read by uplodFileTask on its background thread.
	 */
	Heand_Pic_Upload  upload;
	//update user//
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is valid here because onAttach has already run.
		c=getActivity();
		getUserInfoManager= GetUserInfoManager.get(c);
		up_user_Manager = Up_user_Manager.get(c);
		// Fetch the profile only when a UUID is stored; onResume starts another fetch under the
		// same test.
		if (!DiagnosisPreference.getUUIDByPreferenees(c).isEmpty()) {
			getUserInfoTask g=new getUserInfoTask();
			g.execute();
		}
	}
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  View pView = inflater.inflate(R.layout.fragment_menu, null);
		  
		  user_name   = (TextView) pView.findViewById(R.id.user_name);
		  user_integral  = (TextView) pView.findViewById(R.id.user_integral);
		  user_Unit = (TextView) pView.findViewById(R.id.user_Unit);
		  user_Department = (TextView) pView.findViewById(R.id.user_Department);
		  user_Position= (TextView) pView.findViewById(R.id.user_Position);
		  
		  user_Authentication = (LinearLayout) pView.findViewById(R.id.user_Authentication);
		  Self_promotion = (LinearLayout) pView.findViewById(R.id.Self_promotion);
		  Personal_settings = (LinearLayout) pView.findViewById(R.id.Personal_settings);
		  Invite_friends = (LinearLayout) pView.findViewById(R.id.Invite_friends);
		  Sign_out = (LinearLayout) pView.findViewById(R.id.Sign_out);
		  Lazy_consumption_lay = (LinearLayout) pView.findViewById(R.id.Lazy_consumption_lay);
		  user_icon = (CircleImageView) pView.findViewById(R.id.user_icon);
		  menu_sure = (TextView) pView.findViewById(R.id.menu_sure);
		  menu_call_phone = (LinearLayout) pView.findViewById(R.id.menu_call_phone);
		  
		  user_info_lay = (LinearLayout) pView.findViewById(R.id.user_info_lay);
		  
		  m_1   =  (ImageView) pView.findViewById(R.id.m_1); 
		  m_2   =  (ImageView) pView.findViewById(R.id.m_2);
		  m_3   =  (ImageView) pView.findViewById(R.id.m_3);
		  m_4   =  (ImageView) pView.findViewById(R.id.m_4);
		  m_5   =  (ImageView) pView.findViewById(R.id.m_5);
		  m_6   =  (ImageView) pView.findViewById(R.id.m_6);
		  
		  m_1_text   =  (TextView) pView.findViewById(R.id.m_1_text);
		  m_2_text   =  (TextView) pView.findViewById(R.id.m_2_text);
		  m_3_text   =  (TextView) pView.findViewById(R.id.m_3_text);
		  m_4_text   =  (TextView) pView.findViewById(R.id.m_4_text);
		  m_5_text   =  (TextView) pView.findViewById(R.id.m_5_text);
		  m_6_text   =  (TextView) pView.findViewById(R.id.m_6_text);
		  
		  menu_sure.setOnClickListener(this);
		  user_icon.setOnClickListener(this);
		  Sign_out.setOnClickListener(this);
		  user_Authentication.setOnClickListener(this);
		  Self_promotion.setOnClickListener(this);
		  Personal_settings.setOnClickListener(this);
		  Invite_friends.setOnClickListener(this);
		  user_icon.setOnClickListener(this);
		  menu_call_phone.setOnClickListener(this);
		  Lazy_consumption_lay.setOnClickListener(this);
		  // Initial highlight on row one, the same state onClick restores when a signed-out user
		  // is sent to sign in.
		  m_1.setImageResource(R.drawable.tzlb_2);
	      m_1_text.setTextColor(Color.parseColor("#FF4400"));
		
		  // Fill the profile views only after every view above is bound, since Loding writes to
		  // them.
		  Loding();
		return pView;
	}
	 
	
	
	@Override
	public void onClick(View v) {
		// Each row branch follows the same steps. It clears all highlights and highlights its own
		// row. It then either passes its index to the host or, when signed out, opens Registration
		// with login_type "1" and moves the highlight back to row one.
		if (v == user_Authentication) { //per_center
			viewbg();
			m_1.setImageResource(R.drawable.tzlb_2);
	        m_1_text.setTextColor(Color.parseColor("#FF4400"));
			if (!ID.isEmpty()) {
				mCallback.selectItem(0,"投资列表");
			} else {
				Intent intt = new Intent(c, Registration.class);
				intt.putExtra("login_type", "1");
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				
				viewbg();
				m_1.setImageResource(R.drawable.tzlb_2);
		        m_1_text.setTextColor(Color.parseColor("#FF4400"));
			}
			
		} else if (v == Self_promotion) {
			viewbg();
			m_2.setImageResource(R.drawable.zhmx_2);
	        m_2_text.setTextColor(Color.parseColor("#FF4400"));
			if (!ID.isEmpty()) {
				mCallback.selectItem(1 ,"账户明细 ");
			} else {
				Intent intt = new Intent(c, Registration.class);
				intt.putExtra("login_type", "1");
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				
				viewbg();
				m_1.setImageResource(R.drawable.tzlb_2);
		        m_1_text.setTextColor(Color.parseColor("#FF4400"));
			}
			
		} else if (v == Personal_settings) {		
			viewbg();
			// Personal_settings highlights the fourth icon but sends index 2, while Sign_out below
			// highlights the third icon and sends 3.
			m_4.setImageResource(R.drawable.yhsz_2);
	        m_4_text.setTextColor(Color.parseColor("#FF4400"));
			if (!ID.isEmpty()) {
				mCallback.selectItem( 2 ,"个人设置");
			} else {
				Intent intt = new Intent(c, Registration.class);
				intt.putExtra("login_type", "1");
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				
				viewbg();
				m_1.setImageResource(R.drawable.tzlb_2);
		        m_1_text.setTextColor(Color.parseColor("#FF4400"));
			}
			
		} else if (v == Sign_out) {
			viewbg();
			m_3.setImageResource(R.drawable.tzjl_2);
	        m_3_text.setTextColor(Color.parseColor("#FF4400"));
			if (!ID.isEmpty()) {
				mCallback.selectItem(3 ,"投资记录");
			} else {
				Intent intt = new Intent(c, Registration.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intt.putExtra("login_type", "1");
				startActivity(intt);
				
				viewbg();
				m_1.setImageResource(R.drawable.tzlb_2);
		        m_1_text.setTextColor(Color.parseColor("#FF4400"));
			}
			
		} else if (v == Invite_friends) {
			viewbg();
			m_5.setImageResource(R.drawable.yqhy_2);
	        m_5_text.setTextColor(Color.parseColor("#FF4400"));
			if (!ID.isEmpty()) {
				mCallback.selectItem( 4, "邀请好友");
			} else {
				Intent intt = new Intent(c, Registration.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intt.putExtra("login_type", "1");
				startActivity(intt);
				
				viewbg();
				m_1.setImageResource(R.drawable.tzlb_2);
		        m_1_text.setTextColor(Color.parseColor("#FF4400"));
			}
			
		} else if (v == Lazy_consumption_lay) {
			viewbg();
			m_6.setImageResource(R.drawable.lzxf_2);
	        m_6_text.setTextColor(Color.parseColor("#FF4400"));
			if (!ID.isEmpty()) {
				mCallback.selectItem(5,"懒猪消费 ");
			} else {
				Intent intt = new Intent(c, Registration.class);
				intt.putExtra("login_type", "1");
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
				
				viewbg();
				m_1.setImageResource(R.drawable.tzlb_2);
		        m_1_text.setTextColor(Color.parseColor("#FF4400"));
			}
			
		} else if (v == menu_sure) {		
			Intent intt = new Intent(c, Registration.class);
			intt.putExtra("login_type", "1");
			intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intt);
			
		} else if (user_icon==v) { //face user_icon
			// Changing the avatar is offered only when signed in; the dialog's result chain ends
			// in uplodFileTask.
			if (!ID.isEmpty()) {
				showPicturePicker(c, true);
			}
			
		} else if (menu_call_phone==v) { //call
			// ACTION_CALL places the call directly without a dialer screen, which needs the
			// CALL_PHONE permission.
			Intent intent = new Intent("android.intent.action.CALL",  Uri.parse("tel:4001234567"));  
		    startActivity(intent);
		   
		}
	}
	/**
	 * load - 登录判定
	 */
	private void Loding() {
		// Refresh ID from preferences so later clicks see the current sign-in state.
		ID = DiagnosisPreference.getUUIDByPreferenees(c);
		if (ID.isEmpty()) {
			menu_sure.setVisibility(View.VISIBLE);
			user_info_lay.setVisibility(View.GONE);
			
		} else {
			String str_name="";
			// The stored user name is shown first, then overwritten below by the real name or, if
			// there is none, by a label built from the phone number.
			user_name.setText(DiagnosisPreference.getUserNameDataByPreferenees(c));
			user_info_lay.setVisibility(View.VISIBLE);
			menu_sure.setVisibility(View.GONE);
			
			if (DiagnosisPreference.gettrueNameDataByPreferenees(c).isEmpty()) {
				String str_phone=DiagnosisPreference.getPhoneDataByPreferenees(c);
				if (!str_phone.isEmpty()) {
					// Takes characters 7 to 10, the last four of an 11-character number; the
					// stored phone must have at least 11 characters.
					str_name=str_phone.substring(7,11);
					user_name.setText("用户" + str_name);
				}
				
			} else {
				
				user_name.setText(DiagnosisPreference.gettrueNameDataByPreferenees(c));
			}
			String str_user_integral =DiagnosisPreference.getUser_integral(c);
			// An empty points value is shown as 0.
			if (!str_user_integral.isEmpty()) {
				user_integral.setText("积分: " + DiagnosisPreference.getUser_integral(c));
			} else {
				user_integral.setText("积分: " + "0");			
			} 
			
			// An empty favicon URL falls back to the bundled default drawable; otherwise
			// ImageLoader loads the URL into the avatar asynchronously.
			if (DiagnosisPreference.getFaviconDataByPreferenees(c).isEmpty()) {		
				user_icon.setImageResource(R.drawable.mrtx_2);
			} else {
				ImageLoader.getInstance().displayImage(
						DiagnosisPreference.getFaviconDataByPreferenees(c),
						user_icon);
			}
		}
	}
	
	@Override
	public void onResume() {	
		// Re-fetch on every resume, for example after returning from Registration, and redraw at
		// once from cached preferences; Loding runs again when the fetch succeeds.
		if (!DiagnosisPreference.getUUIDByPreferenees(c).isEmpty()) {
			getUserInfoTask g=new getUserInfoTask();
			g.execute();	
		}
		Loding();
		super.onResume();
	}
	
	/**
	 * Resets all six rows to the unselected icon and grey text; callers then highlight one row.
	 */
	private  void  viewbg() {
		m_1.setImageResource(R.drawable.tzlb_1);
		m_2.setImageResource(R.drawable.zhmx_1);
		m_3.setImageResource(R.drawable.tzjl_1);
		m_4.setImageResource(R.drawable.yhsz_1);
		m_5.setImageResource(R.drawable.yqhy_1);
		m_6.setImageResource(R.drawable.lzxf_1);
		
		m_1_text.setTextColor(Color.parseColor("#66666f"));
		m_2_text.setTextColor(Color.parseColor("#66666f"));
		m_3_text.setTextColor(Color.parseColor("#66666f"));
		m_4_text.setTextColor(Color.parseColor("#66666f"));
		m_5_text.setTextColor(Color.parseColor("#66666f"));
		m_6_text.setTextColor(Color.parseColor("#66666f"));
		
	}
	
// Up_user ---------------------------	
	
	GetUserInfoManager getUserInfoManager;
	GetUserInfoResult_json getUserInfoResult_json;	
	Up_user_Manager up_user_Manager;
	/**
	 * Runs GetUserInfo off the main thread and applies the result on it; a null result is treated
	 * as a network failure.
	 */
	private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json> {
		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {
			// The result is also stored in the field, written from the background thread.
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}

		@Override
		protected void onPostExecute(GetUserInfoResult_json result) {
			if (result == null) {
				Toast.makeText(c, "网络异常！", Toast.LENGTH_SHORT).show();

			} else if (result.getErrcode().equals("0")) {
				DiagnosisPreference.savetrueNameData(c, result.getTrueName());
				DiagnosisPreference.saveStatusData(c, result.getStatus());
				DiagnosisPreference.saveFaviconData(c, result.getFavicon());
				DiagnosisPreference.savePhoneData(c, result.getMobile());
				DiagnosisPreference.saveIdNumberData(c, result.getIdNumber());
				DiagnosisPreference.saveBranchData(c, result.getBranch());
				DiagnosisPreference.saveBindStatusData(c, result.getBindStatus());
				DiagnosisPreference.saveCardIdData(c, result.getCardId());
				DiagnosisPreference.saveUser_integral(c, result.getPoints());				
				Loding();		
			} else {
				// Any other errcode shows the server's message.
				Toast.makeText(c, result.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void showPicturePicker(final Context context,final boolean isCrop) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片来源");
		builder.setNegativeButton("取消", null);
		// Item positions 0 and 1 match TAKE_PICTURE and CHOOSE_PICTURE, so the order of the two
		// labels must stay in step with those constants.
		builder.setItems(new String[] { "拍照", "相册" },new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								switch (which) {
								case TAKE_PICTURE:
									camera();
									break;
								case CHOOSE_PICTURE:
									gallery();
									break;
								}

							}

						});
		builder.create().show();
	}
	
	public void gallery() {
		// The gallery result arrives under PHOTO_REQUEST_GALLERY with the picked image's Uri in
		// data.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}
	/**
	 * 照相获取图片
	 */
	public void camera() {
		// Without mounted external storage nothing happens and no feedback is shown.
		if (hasSdcard()) { // 判断存储卡是否可用

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			File uploadFileDir = new File(Environment
					.getExternalStorageDirectory(), PHOTO_FILE_NAME);
			if (!uploadFileDir.exists()) {
				uploadFileDir.mkdirs();
			}
		  tempFile = new File(uploadFileDir,getPhotoFileName());
		  if (!tempFile.exists()) {
		    try {
			    tempFile.createNewFile();
			    } catch (IOException e) {
		        e.printStackTrace();
			  }
			}

			// The camera writes the full picture to tempFile, so onActivityResult crops from
			// tempFile rather than from the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
			startActivityForResult(intent, PHOTO_REQUEST_CAMERA);

		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Only results that were not cancelled are handled, and super.onActivityResult is called
		// only in that case.
		if (resultCode != NONE) {
			if (requestCode == PHOTO_REQUEST_GALLERY) {
				if (data != null) {
					Uri uri = data.getData();
				    crop(uri);
				}
			} 
			else if (requestCode == PHOTO_REQUEST_CAMERA) {
				if (hasSdcard()) {
				   // Reads tempFile as set by camera(). Storage is checked again because it may
				   // have been unmounted in the meantime.
				   crop(Uri.fromFile(tempFile));
				} else {
					Toast.makeText(c, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
				    }
			}	 
			else if (requestCode == PHOTO_REQUEST_CUT) {
				   try {	
					   // Reads the bitmap returned because crop sets return-data to true. A null
					   // data intent lands in the catch below and skips the upload.
					   bitmap = data.getParcelableExtra("data");					
					   File uploadFileDir = new File(Environment
							.getExternalStorageDirectory(), PHOTO_FILE_NAME); 
					   if (!uploadFileDir.exists()) {
								uploadFileDir.mkdirs();
                   }
					   // A new timestamped file, separate from the camera capture unless both fall
					   // within the same second.
					   tempFile = new File(uploadFileDir,getPhotoFileName());
					   if (!tempFile.exists()) {
					   try {
						   tempFile.createNewFile();
						   } catch (IOException e) {
						   e.printStackTrace();
						   }
						}
					   // The bitmap must be on disk before the upload, which sends the file path.
					   seveing(tempFile.getPath(),bitmap);
					   upload =new  Heand_Pic_Upload();
					   upload.setHeadImage(tempFile.getPath());
					   // The upload starts only after the file is written; an exception above
					   // skips it and is only printed.
					   uplodFileTask uplodFileTask = new uplodFileTask();
					   uplodFileTask.execute();
					   
				} catch (Exception e) {
					   e.printStackTrace();
				}
			}		
			super.onActivityResult(requestCode, resultCode, data);
		}
 }
	/**
	 * Uploads the saved JPEG in the background. A null result shows a network toast, and errcode
	 * "0" swaps in the returned URL.
	 */
	private class uplodFileTask extends AsyncTask<String, String, Heand_Pic_UploadResult> {
		@Override
		protected Heand_Pic_UploadResult doInBackground(String... params) {
			Heand_Pic_UploadResult  Result = up_user_Manager.HeandFileUploadToServer(upload);
			return Result;
		}

		@Override
		protected void onPostExecute(Heand_Pic_UploadResult  Result) {
			if (Result == null) {
				Toast.makeText(c, "网络异常！",Toast.LENGTH_SHORT).show();			
			} else {
				if (Result.getErrcode().equals("0")) {
					ImageLoader.getInstance().displayImage(
							Result.getUrl(),
							user_icon);
					// Saving the URL lets Loding show the new avatar on later redraws.
					DiagnosisPreference.saveFaviconData(c,
							Result.getUrl());
					// 考虑是否删除//
					tempFile.delete();
					// 考虑是否删除//
					bitmap = BitmapFactory.decodeFile(tempFile.getPath());
				}
			}
		}
	}
	private void crop(Uri uri) {
		// Asks a crop activity for a 1:1 crop scaled to 250×250 pixels and returned inline as a
		// bitmap, delivered under PHOTO_REQUEST_CUT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	private boolean hasSdcard() {
		// True only for MEDIA_MOUNTED; read-only or absent storage counts as unavailable.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Writes the bitmap as JPEG at quality 100 to imagepath, replacing any existing content; each
	 * stream error is printed and not rethrown.
	 */
	private void seveing(String imagepath,Bitmap bitmap) {
		
		File f = new File(imagepath);
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The name is a quoted literal prefix plus the date and time to the second, followed by
		// ".data". Two captures in the same second get the same name, and the exists checks then
		// reuse that file.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'bribedor'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".data";
	}	
}

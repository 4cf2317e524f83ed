/*
 * Profile editing screen: it shows the logged-in user's nickname, masked phone number, email, sex
 * and avatar from UserSession, lets them be edited, and asks whether to save when the user leaves
 * with changes. InitData fills the views found in InitView, so InitView must run first. A new
 * avatar moves from savePath, an image waiting to be scaled, to choicePath, the scaled copy
 * written to the cache. Both paths, the session fields and the unsaved edits are carried across
 * recreation through onSaveInstanceState and onCreate.
 */
package com.calvedor.xbshop.activity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.ImageUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Algorithm.RandomDigits;
import com.DalbeTo.Control.JKEditText;
import com.DalbeTo.Control.JKImageView;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.config.DisplayFormat;
import com.calvedor.xbshop.control.UpgradeDialog;

public class XBUserCenterActivity extends XBBaseActivity {
    private JKImageView backButton;
    TextView saveButton;
    JKEditText nicknameEdit;
    private TextView phoneView;
    JKEditText emailEdit;
    TextView sexView;
    private LinearLayout sexRow;
    private LinearLayout emailRow;
    
	private JKImageView avatarPreview;
    /**
     * Path of the scaled avatar file; empty means no new avatar was chosen, which confirmExit
     * treats as unchanged.
     */
    String choicePath = "";
    /**
     * Path of an image waiting to be scaled in onResume; it is cleared to empty once handled.
     */
    String savePath = "";
    /**
     * Sex code being edited: 0 unspecified, 1 male, 2 female, the same codes setSex uses.
     */
    int editSex = 0;

	@Override
	protected void InitData(Bundle bundle) {
		UserSession session = UserSession.getInstance();
		nicknameEdit.setValue(session.getNickname());
	    phoneView.setText(DisplayFormat.formatIdNumber(session.getUserName()));
	    emailEdit.setValue(session.getEmail());
	    setSex(session.getSex());
	    editSex = session.getSex();
	    
	    // On recreation the user's unsaved edits override the session values loaded just above.
	    if (bundle != null) {
	    	nicknameEdit.setValue(bundle.getString("EditNickname"));
	    	emailEdit.setValue(bundle.getString("EditEmail"));
	    	editSex = bundle.getInt("EditSex");
	    	setSex(editSex);
	    	// A scaled avatar from before recreation is shown from disk instead of the session
	    	// URL.
	    	if (!choicePath.equals("")) avatarPreview.loadFile(choicePath); else avatarPreview.loadUrl(session.getAvatarUrl());
	    } else
	    	avatarPreview.loadUrl(session.getAvatarUrl());
	}
	
	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new UserCenterBackClickListener(this));
	    saveButton.setOnClickListener(new UserCenterSaveListener(this));
	    sexRow.setOnClickListener(new UserCenterSexClickListener(this));
	    emailRow.setOnClickListener(new UserCenterEmailClickListener(this));
	    avatarPreview.setOnClickListener(new UserCenterAvatarClickListener(this));
	}
	
	@Override
	protected void InitView(Bundle bundle) {
		setContentView(R.layout.user_center);
		
		backButton = (JKImageView)findViewById(R.id.back);
	    saveButton = (TextView)findViewById(R.id.confirm);
	    nicknameEdit = (JKEditText)findViewById(R.id.nickname);
	    phoneView = (TextView)findViewById(R.id.phone);
	    emailEdit = (JKEditText)findViewById(R.id.email);
	    sexView = (TextView)findViewById(R.id.sex);
	    sexRow = (LinearLayout)findViewById(R.id.sexLayout);
	    emailRow = (LinearLayout)findViewById(R.id.emailLayout);
	    avatarPreview = (JKImageView)findViewById(R.id.avatar);
	    
	    avatarPreview.setDisplayConfig(R.drawable.default_image, R.drawable.default_image, 0, 0);
	}
	
	final void confirmExit() {
		UserSession session = UserSession.getInstance();
		int sex = 0;
		// Sex is read back from the label, reversing setSex: 男 gives 1, 女 gives 2, anything else
		// gives 0.
		if (sexView.getText().toString().equals("男"))
			sex = 1;
		else if (sexView.getText().toString().equals("女"))
			sex = 2;
		
		// The screen closes at once only when no new avatar was chosen and every field matches the
		// session; otherwise a dialog offers to discard or save.
		if (choicePath.equals("") && nicknameEdit.toString().equals(session.getNickname()) && emailEdit.toString().equals(session.getEmail()) && sex == session.getSex())
			finish();
		else
			new UpgradeDialog(this, "提示", "是否要保存修改资料", "取消", new UserCenterDiscardListener(this), "保存", new UserCenterSaveListener(this)).show();
	}
	
	/**
	 * Any value other than 0 or 1 shows 女, so for example 5 is displayed as female.
	 */
	final void setSex(int sex) {
		if (sex == 0)
			sexView.setText("保密");
		else if (sex == 1)
			sexView.setText("男");
		else
			sexView.setText("女");
	}
	
	@Override
	public void onBackPressed() {
		confirmExit();
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
	    // This runs before super.onCreate so the session and path fields are in place before the
	    // screen is built.
	    if (bundle != null) {
	    	// The password and token already held by the session are kept; only the user name
	    	// comes from the bundle.
	    	UserSession.getInstance().login(bundle.getString("User"), UserSession.getInstance().getPassword(), UserSession.getInstance().getToken());
	    	UserSession.getInstance().setUserInfo(bundle.getString("Url"), bundle.getString("Nikcname"), bundle.getString("Email"), bundle.getInt("Sex"));
	    	
	    	savePath = bundle.getString("SavePath");
	    	choicePath = bundle.getString("ChoicePath");
	    }

	    super.onCreate(bundle);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (avatarPreview != null)
			avatarPreview.clearImage();
	}
	
	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // On return from image picking, a waiting savePath is scaled, shown in the avatar view and
	    // written out as a new cache file.
	    if (!savePath.equals("") && JKFile.IsExists(savePath)) {
	    	Point point = ImageUtils.getImageSize(savePath);
		    // The scale call gets half the source width, for example 540 for an image 1080 pixels
		    // wide.
		    Bitmap bitmap = ImageUtils.scaleBitmap(ImageUtils.decodeFile(savePath), point.x / 2);
		    // A random 32-digit name under the public cache's User folder gives each chosen avatar
		    // its own file.
		    choicePath = JKFile.GetPublicCachePath() + "/User/" + RandomDigits.generateRandomDigits(32) + ".png";
		    avatarPreview.setImageBitmap(bitmap);
		    JKFile.WriteFile(choicePath, JKConvert.toByteArray(bitmap, -1));
		    // Clearing savePath stops the same image from being processed again on the next
		    // resume.
		    savePath = "";
	    }
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
	    super.onSaveInstanceState(bundle);
	    bundle.putString("SavePath", savePath);
	    bundle.putString("ChoicePath", choicePath);
	    bundle.putString("User", UserSession.getInstance().getUserName());
	    bundle.putString("Url", UserSession.getInstance().getAvatarUrl());
	    bundle.putString("Nikcname", UserSession.getInstance().getNickname());
	    bundle.putString("Email", UserSession.getInstance().getEmail());
	    bundle.putInt("Sex", UserSession.getInstance().getSex());
	    // The current edits are stored under keys separate from the session values, so InitData
	    // can reapply them on recreation.
	    bundle.putString("EditNickname", nicknameEdit.toString());
	    bundle.putString("EditEmail", emailEdit.toString());
	    bundle.putInt("EditSex", editSex);
	}
}

/*
 * An activity with no screen of its own that brings one image into a file. onCreate reads Type,
 * crop, SavePath and the crop-size extras from its Intent, then starts the gallery picker (Type 0)
 * or the camera, asking for a PNG written to SavePath. If that file is still missing when a result
 * comes back, onActivityResult tries a returned Uri, then a "data" Bitmap, then a "filePath"
 * string, and then finishes. With crop set, a camera shot goes through startCrop, which moves the
 * file aside and sends it to the system crop action. savePath, crop and the crop extras are saved
 * across recreation.
 */
package com.DalbeTo.Control;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Algorithm.JKFile;

import java.io.File;

public class JKPictureActivity extends JKBaseActivity {
	// 呼叫相片庫
	private final int PICK_REQUEST = 0;
	// 呼叫照相機
	private final int CAPTURE_REQUEST = 1;
	// 呼叫截圖
	private final int CROP_REQUEST = 2;
	// 是否需要裁切
	private boolean crop = false;

	// 記錄存檔路徑
	private String savePath;

	/**
	 * For a content Uri, returns the MediaStore DATA column of the first row; for a file Uri,
	 * returns the Uri's path. Returns null for any other scheme or an empty cursor.
	 */
	private static String getPathFromUri(Context context, Uri uri) {
		String filePath = null;
		String scheme = uri.getScheme();

		if ("content".equalsIgnoreCase(scheme)) {
			String[] projections = { MediaStore.Images.Media.DATA };
			ContentResolver contentResolver = context.getContentResolver();
			Cursor cursor = contentResolver.query(uri, projections, null, null,
					null);
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

			if (cursor.moveToFirst()) {
				filePath = cursor.getString(columnIndex);

			}
			cursor.close();
		} else if ("file".equalsIgnoreCase(scheme)) {
			filePath = uri.getPath();
		}

		return filePath;
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
	}

	@Override
	protected void InitListener() {
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 選取圖片
		if (requestCode == PICK_REQUEST) {
			if (!JKFile.IsExists(savePath)) {
				if (data != null) {
					Uri originalUri = data.getData();
					if (originalUri != null) {
						// 根據圖片路徑複製影像
						JKFile.CopyFile(getPathFromUri(JKPictureActivity.this,
								originalUri), savePath);
					} else {
						Bitmap bitmap = data.getParcelableExtra("data");
						if (bitmap != null) {
							// 寫入影像資料
							JKFile.WriteFile(
									savePath,
									JKConvert.toByteArray(bitmap, -1));
							bitmap.recycle();
						} else {
							// 萬不得已的方法
							String filePath = data.getStringExtra("filePath");
							if (filePath != null) {
								JKFile.CopyFile(filePath, savePath);
							}
						}
					}
				}
			}

			finish();

		}// 拍照
		else if (requestCode == CAPTURE_REQUEST) {
			// 是否已經有匯出影像
			if (JKFile.IsExists(savePath)) {
				// 是否需要聚集裁剪
				if (crop) {
					startCrop();
					return;
				}
			} else {
				// 沒有影像時解析資料
				if (data != null) {
					Uri originalUri = data.getData();
					if (originalUri != null) {
						// 根據圖片路徑複製影像
						JKFile.CopyFile(getPathFromUri(JKPictureActivity.this,
								originalUri), savePath);

						// 是否需要聚集裁剪
						if (crop) {
							startCrop();
							return;
						}
					} else {
						Bitmap bitmap = data.getParcelableExtra("data");
						if (bitmap != null) {
							// 寫入影像資料
							JKFile.WriteFile(
									savePath,
									JKConvert.toByteArray(bitmap, -1));
							bitmap.recycle();

							// 是否需要聚集裁剪
							if (crop) {
								startCrop();
								return;
							}
						} else {
							// 萬不得已的方法
							String filePath = data.getStringExtra("filePath");
							if (filePath != null) {
								JKFile.CopyFile(filePath, savePath);

								// 是否需要聚集裁剪
								if (crop) {
									startCrop();
									return;
								}
							}
						}
					}
				}
			}
			finish();

		}// 裁切結果
		else if (requestCode == CROP_REQUEST) {
			// startCrop moved the original away, so savePath exists here only if the crop app
			// wrote it. Otherwise the same three fallbacks fill it.
			if (!JKFile.IsExists(savePath)) {
				if (data != null) {
					Uri originalUri = data.getData();
					if (originalUri != null) {
						// 根據圖片路徑複製影像
						JKFile.CopyFile(getPathFromUri(JKPictureActivity.this,
								originalUri), savePath);
					} else {
						Bitmap bitmap = data.getParcelableExtra("data");
						if (bitmap != null) {
							// 寫入影像資料
							JKFile.WriteFile(
									savePath,
									JKConvert.toByteArray(bitmap, -1));
							bitmap.recycle();
						} else {
							// 萬不得已的方法
							String filePath = data.getStringExtra("filePath");
							if (filePath != null) {
								JKFile.CopyFile(filePath, savePath);
							}
						}
					}
				}
			}
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 判斷是否有暫存資料
		if (savedInstanceState != null) {
			// 恢復存檔路徑
			savePath = savedInstanceState.getString("SavePath");
			// 恢復裁切狀態
			crop = savedInstanceState.getBoolean("Crop", false);
			// 恢覆聚集裁剪設定
			getIntent()
					.putExtra("aspectX", savedInstanceState.getInt("aspectX", 0));
			getIntent()
					.putExtra("aspectY", savedInstanceState.getInt("aspectY", 0));
			getIntent().putExtra("outputX",
					savedInstanceState.getInt("outputX", -1));
			getIntent().putExtra("outputY",
					savedInstanceState.getInt("outputY", -1));
		} else {
			// 類型選擇Bitmap Type
			int type = getIntent().getIntExtra("Type", 0);
			// 是否需要裁剪影像
			crop = getIntent().getBooleanExtra("crop", false);
			// 影像存檔位址
			savePath = getIntent().getStringExtra("SavePath");
			// 準備暫存位址
			JKFile.CreateDir(savePath);
			// 類型0是選圖,其餘則是拍照
			if (type == 0) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");

				// 需要裁切時，設定裁剪參數
				if (crop) {
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX",
							getIntent().getIntExtra("aspectX", 0));
					intent.putExtra("aspectY",
							getIntent().getIntExtra("aspectY", 0));
					// -1 means no output size was given. Only sizes the caller passed are
					// forwarded.
					if (getIntent().getIntExtra("outputX", -1) != -1) {
						intent.putExtra("outputX",
								getIntent().getIntExtra("outputX", -1));
					}
					if (getIntent().getIntExtra("outputY", -1) != -1) {
						intent.putExtra("outputY",
								getIntent().getIntExtra("outputY", -1));
					}
				}

				// 二進位影像儲存路徑
				intent.putExtra("output", Uri.fromFile(new File(savePath)));
				// "output" is the MediaStore.EXTRA_OUTPUT key. With return-data false, the image
				// is asked for in that file rather than as a Bitmap in the result.
				intent.putExtra("return-data", false);
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.PNG.toString());
				intent.putExtra("noFaceDetection", true);
				startActivityForResult(intent, PICK_REQUEST);
			} else {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("output", Uri.fromFile(new File(savePath)));
				intent.putExtra("return-data", false);
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.PNG.toString());
				intent.putExtra("noFaceDetection", true);

				startActivityForResult(intent, CAPTURE_REQUEST);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroying this activity ends the whole process. So each finish() above also ends the
		// app's process.
		System.exit(0);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 儲存儲存位址
		outState.putString("SavePath", savePath);
		// 是否裁剪的狀態
		outState.putBoolean("Crop", crop);
		// 儲存聚集裁剪設定
		outState.putInt("aspectX", getIntent().getIntExtra("aspectX", 0));
		outState.putInt("aspectY", getIntent().getIntExtra("aspectY", 0));
		// outputX and outputY are saved only when set. A missing key then restores as -1 in
		// onCreate, which reads as unset.
		if (getIntent().getIntExtra("outputX", -1) != -1) {
			outState.putInt("outputX", getIntent().getIntExtra("outputX", -1));
		}
		if (getIntent().getIntExtra("outputY", -1) != -1) {
			outState.putInt("outputY", getIntent().getIntExtra("outputY", -1));
		}
	}

	private void startCrop() {
		// The folder keeps its trailing slash: "/sdcard/app/pic.png" gives "/sdcard/app/". A path
		// with no slash gives an empty prefix.
		String saveDir = savePath.substring(0, savePath.lastIndexOf("/") + 1);

		// 將原檔移至Cut.png
		JKFile.CutFile(savePath, saveDir + "Cut.png");

		// 二次裁剪動作
		Intent cutIntent = new Intent("com.android.camera.action.CROP");
		// 裁切來源檔
		cutIntent.setDataAndType(
				Uri.fromFile(new File(saveDir + "Cut.png")), "image/*");
		cutIntent.putExtra("crop", "true");
		cutIntent.putExtra("aspectX", getIntent().getIntExtra("aspectX", 0));
		cutIntent.putExtra("aspectY", getIntent().getIntExtra("aspectY", 0));
		if (getIntent().getIntExtra("outputX", -1) != -1) {
			cutIntent.putExtra("outputX",
					getIntent().getIntExtra("outputX", -1));
		}
		if (getIntent().getIntExtra("outputY", -1) != -1) {
			cutIntent.putExtra("outputY",
					getIntent().getIntExtra("outputY", -1));
		}
		// 二進位影像儲存路徑
		cutIntent.putExtra("output", Uri.fromFile(new File(savePath)));
		cutIntent.putExtra("return-data", false);
		cutIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.PNG.toString());
		cutIntent.putExtra("noFaceDetection", true);
		// The crop app reads Cut.png and writes back to savePath. After the move, savePath is
		// absent until the crop succeeds, which is what the CROP_REQUEST branch checks.
		startActivityForResult(cutIntent, CROP_REQUEST);
	}

}

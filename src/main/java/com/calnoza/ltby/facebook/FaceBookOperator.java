/*
 * Connects game code to the Facebook SDK for login, link and photo sharing, app invites, page
 * likes and reading the user's profile. Each static request method packs its arguments into Intent
 * extras and posts a message to handlerFaceBook, which calls the matching open or on method that
 * starts the SDK dialog or request. The SDK callbacks turn each outcome into a result code and a
 * text, and post a response message back through the same handler. For each response the handler
 * may show a Toast, then calls the matching native response method on the Cocos2d-x GL thread.
 * onActivityCreate must run before any request is handled, because it creates the shared
 * CallbackManager and the dialogs, and onActivityResult must be forwarded so that dialog and login
 * results reach the callbacks.
 */
package com.calnoza.ltby.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.internal.LikeContent;
import com.facebook.share.internal.LikeDialog;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.calnoza.ltby.AppActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookOperator {
	/**
	 * The class name serves as the log tag for every Log call here.
	 */
	private static final String TAG = FaceBookOperator.class.getName();

	/**
	 * Values for Message.what. Requests travel from the static entry points to the handler, and
	 * responses travel from the SDK callbacks back to it. All eleven are distinct, so one switch
	 * can dispatch them.
	 */
	public static final int COMMOAND_REQUEST_SHARE_PHOTO			= 100;
	public static final int COMMOAND_REQUEST_SHARE_LINK				= 101;
	public static final int COMMOAND_RESPONSE_SHARE					= 190;

	public static final int COMMOAND_REQUEST_LOGIN 					= 10;
	public static final int COMMOAND_RESPONSE_LOGIN 				= 11;

	public static final int COMMOAND_REQUEST_GETUSERINFOS 			= 20;
	public static final int COMMOAND_RESPONSE_GETUSERINFOS 			= 21;
	
	public static final int COMMOAND_REQUEST_INVITE					= 200;
	public static final int COMMOAND_RESPONSE_INVITE				= 201;
	
	public static final int COMMOAND_REQUEST_LIKE					= 300;
	public static final int COMMOAND_RESPONSE_LIKE					= 301;

	/**
	 * Passed as the operatorType of responseFaceBookShare. The handler always sends
	 * Operator_Type_Share, for link and photo shares alike.
	 */
	public static final int Operator_Type_Share 	= 0;
	public static final int Operator_Type_Share_Link= 1;
	public static final int Operator_Type_Share_Image		= 2;

	/**
	 * Created lazily by getInstance. Construction also creates handlerFaceBook, so the thread of
	 * the first caller decides which Looper the handler uses.
	 */
	public static FaceBookOperator instance = null;

	/**
	 * Set by onActivityCreate and used for dialogs, login and Toasts, so it stays null until then.
	 */
	private Activity mActivity = null;

	/**
	 * These are implemented outside Java and called only from runnables that handlerFaceBook
	 * queues on the GL thread. The result is 0 on success and negative otherwise.
	 */
	public native void responseFaceBookLogin(int loginResult, String loginInfo);

	public native void responseFaceBookShare(int operatorType, int result, String resultInfo);

	public native void responseFaceBookInvite(int inviteResult, String inviteInfo);

	public native void responseFaceBookGetUserInfos(int userInfosResult, String userInfo);

	public native void responseFaceBookLike(int likeResult, String likeInfo);
	
	private String mFromUserId;

	/**
	 * Returns the one shared object and creates it on the first call. Every static request method
	 * goes through it to reach handlerFaceBook.
	 */
	public static FaceBookOperator getInstance() {
		if (instance == null) {
			instance = new FaceBookOperator();
		}
		return instance;
	}

	private FaceBookOperator() {
	}

	/**
	 * Creates the CallbackManager that login, share, invite and like all share, then registers the
	 * callbacks. Those callbacks already exist, because field initializers run at construction,
	 * before this method.
	 */
	public void onActivityCreate(AppActivity act) {
		mActivity = act;
		
		mCallbackManager = CallbackManager.Factory.create();

		mShareDialogLink = new ShareDialog(mActivity);
		mShareDialogLink.registerCallback(mCallbackManager, mCallbackShare);

		mShareDialogImage = new ShareDialog(mActivity);
		mShareDialogImage.registerCallback(mCallbackManager, mCallbackShare);
		
		mAppInviteDialog = new AppInviteDialog(mActivity);
        mAppInviteDialog.registerCallback(mCallbackManager, mCallbackInvite);
        
        mLikeDialog = new LikeDialog(mActivity);
        mLikeDialog.registerCallback(mCallbackManager, mCallbackLike);
	}

	/**
	 * Without this forwarding the SDK cannot route activity results to the registered callbacks,
	 * so dialogs and login would never report back.
	 */
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	// Access the share ------------------------------------------------------------
	public static void requestShareLink(String text, String url) {
		// Runs on the caller's thread and only queues work. The COMMOAND_REQUEST_SHARE_LINK case
		// reads the extras back under the same keys.
		Intent data = new Intent();
		data.putExtra("text", text);
		data.putExtra("link", url);
		
		Message msg = new Message();
		msg.what = COMMOAND_REQUEST_SHARE_LINK;
		msg.obj = data;
		getInstance().handlerFaceBook.sendMessage(msg);
	}
	
	public void openShareLink(String text, String url) {
		// A null or empty link fails at once with -1 instead of opening a dialog.
		if (url == null || url.length() == 0) {
			onResponseShare(-1, "Error: Link null");
			return;
		}

		// This path needs the publish_actions permission. Without it, a publish login starts and
		// -1 is reported straight away, so the share is not resumed after that login.
		if(hasPublishPermission()){
            Profile profile = Profile.getCurrentProfile();
    
    		ShareLinkContent content = new ShareLinkContent.Builder()
    				.setContentUrl(Uri.parse(url))
    				.build();
    
    		// The dialog is preferred. When it cannot show, a current profile lets ShareApi post
    		// directly and report through the same mCallbackShare; otherwise the share fails with
    		// -1.
    		if (ShareDialog.canShow(ShareLinkContent.class)) {
    			// A new dialog is built on each call and registered with the shared callback
    			// manager.
    			ShareDialog shareDialog = new ShareDialog(mActivity);
    			shareDialog.registerCallback(mCallbackManager, mCallbackShare);
    			shareDialog.show(content);
    		} else if (profile != null) {
    			ShareApi.share(content, mCallbackShare);
    		} else {
    			onResponseShare(-1, "Error: ShareDialog cannot be displayed");
    		}
        }else{
        	LoginManager.getInstance().logInWithPublishPermissions(mActivity, Arrays.asList("publish_actions"));
			onResponseShare(-1, "Publish permission!");
        }

	}

	public static void requestShareImage(String text, String imagePath) {
		Intent data = new Intent();
		data.putExtra("text", text);
		data.putExtra("path", imagePath);

		Message msg = new Message();
		msg.what = COMMOAND_REQUEST_SHARE_PHOTO;
		msg.obj = data;
		getInstance().handlerFaceBook.sendMessage(msg);
	}

	public void openShareImage(String text, String imagePath) {
		// A null bitmap covers a null path, a missing file and an undecodable image. Each of these
		// reports -1 before any dialog opens.
		Bitmap shareImage = getBitmapByPath(imagePath);
		if(shareImage == null){
			onResponseShare(-1, "Error: Get a picture error");
			return;
		}

		if (ShareDialog.canShow(SharePhotoContent.class)) {
			SharePhoto photo = new SharePhoto.Builder().setBitmap(shareImage).build();

			SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
			
			 // The outcome arrives in mCallbackShare, which onActivityCreate registered for this
			 // dialog.
			 mShareDialogImage.show(content);
		} else {
			onResponseShare(-1, "Error: ShareDialog cannot be displayed");
		}
	}

	/**
	 * Returns null rather than throwing. decodeFile itself yields null for data it cannot decode,
	 * and a swallowed exception has the same effect.
	 */
	private Bitmap getBitmapByPath(String imagePath) {
		Bitmap bitmap = null;
		try {
			if (imagePath != null && new File(imagePath).exists()) {
				bitmap = BitmapFactory.decodeFile(imagePath);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Posting to the handler, rather than calling the native side directly, moves every share
	 * report onto the handler's thread, where it is toasted and then passed to the GL thread.
	 */
	public void onResponseShare(int result, String resultInfo) {
		Intent data = new Intent();
		data.putExtra("result", result);
		data.putExtra("message", resultInfo);

		Message msg = new Message();
		msg.what = COMMOAND_RESPONSE_SHARE;
		msg.obj = data;
		handlerFaceBook.sendMessage(msg);
	}

	/**
	 * Maps the SDK outcome to 0 on success and -1 on cancel or error. The error text gets an
	 * Error: prefix so the Toast shows the cause.
	 */
	private FacebookCallback<Sharer.Result> mCallbackShare = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onSuccess(Sharer.Result result) {
			onResponseShare(0, "Share success");
		}

		@Override
		public void onCancel() {
			onResponseShare(-1, "Cancel");
		}

		@Override
		public void onError(FacebookException e) {
			onResponseShare(-1, "Error: " + e.getMessage());
		}

	};

	// Access the public api --------------------------------------------------------------
	public static boolean requestIsLoggedIn() {
		// Any current token counts as logged in; no permission or expiry is checked here.
		AccessToken token = AccessToken.getCurrentAccessToken();
		return token != null;
	}
	
	/**
	 * False when there is no token or when the granted permissions lack publish_actions.
	 */
	private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }


	public static void requestLogin() {
		// Default read permissions, joined by semicolons for onLogin to split.
		requestLogin("public_profile;email;user_friends");
	}

	public static void requestLogin(String permissions) {
		Intent data = new Intent();
		data.putExtra("permissions", permissions);
		
		Message msg = new Message();
		msg.what = COMMOAND_REQUEST_LOGIN;
		msg.obj = data;
		getInstance().handlerFaceBook.sendMessage(msg);
	}

	/**
	 * Each call registers the login callback again on the shared manager before the login starts.
	 */
	private void onLogin(final String permissions) {

		// Logging out first makes each login start without a token and ask for exactly the listed
		// permissions.
		LoginManager.getInstance().logOut();
		
		// Example: "public_profile;email;user_friends" splits into three permission names.
		String[] needs = permissions.split(";");
		List<String> permissionNeeds = Arrays.asList(needs);
		LoginManager.getInstance().registerCallback(mCallbackManager, mCallbackLogin);
		LoginManager.getInstance().logInWithReadPermissions(mActivity, permissionNeeds);
	}

	private void onResponseLogin(int result, String resultInfo) {
		Intent data = new Intent();
		data.putExtra("result", result);
		data.putExtra("message", resultInfo);
		
		Message msg = new Message();
		msg.what = COMMOAND_RESPONSE_LOGIN;
		msg.obj = data;
		handlerFaceBook.sendMessage(msg);
	}

	/**
	 * On success the token and the granted and denied permissions go only to the log. The native
	 * side receives just 0 and OK; the token itself is available through requestGetAccessToken.
	 */
	private FacebookCallback<LoginResult> mCallbackLogin = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResults) {
			JSONObject jsonInfos;
			try {
				jsonInfos = new JSONObject();
				jsonInfos.put("token", loginResults.getAccessToken());
				jsonInfos.put("grantedPermissions", loginResults.getRecentlyGrantedPermissions());
				jsonInfos.put("deniedPermissions", loginResults.getRecentlyDeniedPermissions());
			} catch (JSONException e) {
				// A JSON failure here affects only the log line, and login still reports success.
				jsonInfos = null;
			}
			Log.d(TAG, "LoginResult=" + (jsonInfos != null ? jsonInfos.toString() : "null"));
			onResponseLogin(0, "OK");
		}

		@Override
		public void onCancel() {
			onResponseLogin(-1, "Login cancelled");
		}

		@Override
		public void onError(FacebookException exception) {
			onResponseLogin(-1, exception.toString());
		}
	};

	/**
	 * Unlike the other requests, this runs directly on the caller's thread and sends no response
	 * message.
	 */
	public static void requestLogout() {
		LoginManager.getInstance().logOut();
	}
	
	public static String requestGetAccessToken() {
		// An empty string stands for no token, so callers get a string rather than null.
		return (AccessToken.getCurrentAccessToken() != null) ? AccessToken.getCurrentAccessToken().getToken() : "";
	}

	// Access the userInfos ----------------------------------------------------------------
	public static void requestUserInfos() {
		// Carries no Intent, and the handler case calls onGetUserInfos without reading msg.obj.
		Message msg = new Message();
		msg.what = COMMOAND_REQUEST_GETUSERINFOS;
		getInstance().handlerFaceBook.sendMessage(msg);
	}
	
	public void onGetUserInfos() {
		// Fails with -1 before any network call when no token exists.
		if (!requestIsLoggedIn()) {
			onResponseUserInfos(-1, "Not logged in!");
			return;
		}

		try {
			// The me request runs asynchronously. Its callback reports through
			// onResponseUserInfos, so both failure and success reach the handler as a response
			// message.
			GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
				@Override
				public void onCompleted(JSONObject object, GraphResponse response) {
					if (object == null) {
						onResponseUserInfos(-1, "Profile null!");
						return;
					}
					Log.d(TAG, object.toString());

					JSONObject jsonInfos = new JSONObject();
					try {
						// getString throws when a field is absent. The whole payload then becomes
						// an empty string and the result code -1.
						String userId = object.getString("id");
						jsonInfos.put("id", userId);
						jsonInfos.put("first_name", object.getString("first_name"));
						jsonInfos.put("last_name", object.getString("last_name"));
						jsonInfos.put("name", object.getString("name"));
						jsonInfos.put("gender", object.getString("gender"));
						jsonInfos.put("link", object.getString("link"));
						// The avatar addresses come from the id alone: the picture path, plus a
						// type query of small, normal or large. No extra request is needed for
						// them.
						jsonInfos.put("avatar", "https://graph.facebook.com/" + userId + "/picture");
						jsonInfos.put("avatar_small", "https://graph.facebook.com/" + userId + "/picture?type=small");
						jsonInfos.put("avatar_normal", "https://graph.facebook.com/" + userId + "/picture?type=normal");
						jsonInfos.put("avatar_large", "https://graph.facebook.com/" + userId + "/picture?type=large");
					} catch (JSONException e) {
						jsonInfos = null;
					}
					String profile = "";
					if (jsonInfos != null) {
						profile = jsonInfos.toString();
					}
					Log.d(TAG, "Profile=" + profile);
					// The result is 0 with the JSON text when every field was read; otherwise it
					// is -1 with an empty message.
					onResponseUserInfos(jsonInfos == null ? -1 : 0, profile);
				}
			});

			// Limits the reply to the fields read above. Any of them missing from the reply makes
			// the whole result fail.
			Bundle para = new Bundle();
			para.putString("fields", "id,first_name,last_name,name,gender,link");
			request.setParameters(para);
			request.executeAsync();
		} catch (Exception ex) {
			// Errors while building or starting the request become -1 instead of propagating out
			// of the handler.
			onResponseUserInfos(-1, "Error:" + ex.getMessage());
		}

	}

	private void onResponseUserInfos(int result, String resultInfo) {
		Intent data = new Intent();
		data.putExtra("result", result);
		data.putExtra("message", resultInfo);

		Message msg = new Message();
		msg.what = COMMOAND_RESPONSE_GETUSERINFOS;
		msg.obj = data;
		handlerFaceBook.sendMessage(msg);
	}

	// Access the invite ------------------------------------------------------------------
	private AppInviteDialog mAppInviteDialog;

	/**
	 * linkImage may be empty, and openInvite then leaves the preview image unset.
	 */
	public static void requestInvite(String appLinkUrl, String linkImage) {
		Intent data = new Intent();
		data.putExtra("linkUrl", appLinkUrl);
		data.putExtra("linkImage", linkImage);
		
		Message msg = new Message();
		msg.what = COMMOAND_REQUEST_INVITE;
		msg.obj = data;
		getInstance().handlerFaceBook.sendMessage(msg);
	}
	
	public void onResponseInvite(int result, String resultInfo) {
		Intent data = new Intent();
		data.putExtra("result", result);
		data.putExtra("message", resultInfo);

		Message msg = new Message();
		msg.what = COMMOAND_RESPONSE_INVITE;
		msg.obj = data;
		handlerFaceBook.sendMessage(msg);
	}
	
	public void openInvite(String appLinkUrl, String linkImage) {
		// When the invite dialog cannot show, -1 is reported and nothing opens.
		if (AppInviteDialog.canShow()) {
            AppInviteContent.Builder builder = new AppInviteContent.Builder();
            builder.setApplinkUrl(appLinkUrl);
            if(linkImage!= null && linkImage.length() > 0){
            	builder.setPreviewImageUrl(linkImage);
            }
            AppInviteContent content = builder.build();
            mAppInviteDialog.show(content);
        } else {
        	onResponseInvite(-1, "Error: InviteDialog cannot be displayed");
        }
	}

	/**
	 * Reports 0 on success and -1 on cancel or error.
	 */
	private FacebookCallback<AppInviteDialog.Result> mCallbackInvite = new FacebookCallback<AppInviteDialog.Result>() {
		@Override
		public void onSuccess(AppInviteDialog.Result result) {
			
			onResponseInvite(0, "Invitation Sent Successfully");
		}

		@Override
		public void onCancel() {
			onResponseInvite(-1, "Cancel");
		}

		@Override
		public void onError(FacebookException error) {
			onResponseInvite(-1, "Error: " + error.getMessage());
		}
	};
	
	
	// Access the like -------------------------------------------------------------
	private LikeDialog mLikeDialog;
	
	/**
	 * The URL is passed on unchanged and becomes the object id of the like.
	 */
	public static void requestLike(String appLikeUrl) {
		Intent data = new Intent();
		data.putExtra("likeUrl", appLikeUrl);
		
		Message msg = new Message();
		msg.what = COMMOAND_REQUEST_LIKE;
		msg.obj = data;
		getInstance().handlerFaceBook.sendMessage(msg);
	}
	
	public void onResponseLike(int result, String resultInfo) {
		Intent data = new Intent();
		data.putExtra("result", result);
		data.putExtra("message", resultInfo);

		Message msg = new Message();
		msg.what = COMMOAND_RESPONSE_LIKE;
		msg.obj = data;
		handlerFaceBook.sendMessage(msg);
	}
	
	public void openLike(String appLikeUrl) {
		// Only the native like dialog is accepted; when it is unavailable, the request fails with
		// -1.
		if (LikeDialog.canShowNativeDialog()) {
			LikeContent.Builder builder = new LikeContent.Builder();  
			builder.setObjectId(appLikeUrl);
			// The object is always liked as a page.
			builder.setObjectType(LikeView.ObjectType.PAGE.toString());
            LikeContent content = builder.build();
            mLikeDialog.show(content);
        } else {
        	onResponseLike(-1, "Error: LikeDialog cannot be displayed");
        }
	}

	private FacebookCallback<LikeDialog.Result> mCallbackLike = new FacebookCallback<LikeDialog.Result>() {
		@Override
		public void onSuccess(LikeDialog.Result result) {
			// There are three outcomes. Liked gives 0. A false or absent object_is_liked flag
			// gives -2, since Bundle.getBoolean defaults to false. Missing result data gives -1.
			if (result != null && result.getData() != null) {
                boolean isLiked =
                    result.getData().getBoolean("object_is_liked");
                Log.d(TAG, "Facebook like result:" + isLiked);
                if (isLiked) {
                	onResponseLike(0, "Like success");
                } else {
                	onResponseLike(-2, "Unlike!!!");
                }
            } else {
            	onResponseLike(-1, "Like Error!");
            }
		}

		@Override
		public void onCancel() {
			onResponseLike(-1, "Cancel");
		}

		@Override
		public void onError(FacebookException error) {
			onResponseLike(-1, "Error: " + error.getMessage());
		}
	};
	
	
	
	
	// Handler ---------------------------------------------------------------------------
	private CallbackManager mCallbackManager;
	/**
	 * Registered in onActivityCreate, but the link share path builds its own dialog instead of
	 * showing this one.
	 */
	private ShareDialog mShareDialogLink;
	/**
	 * Shown by openShareImage with photo content.
	 */
	private ShareDialog mShareDialogImage;

	/**
	 * A Handler built without arguments binds to the Looper of the thread that constructs the
	 * singleton. Every request and response passes through it, so SDK calls and Toasts happen on
	 * that thread.
	 */
	public Handler handlerFaceBook = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COMMOAND_REQUEST_SHARE_PHOTO: {
				// Each request case unpacks the extras under the keys its static method wrote,
				// then calls the matching open method.
				Intent data = (Intent) msg.obj;
				String text = data.getStringExtra("text");
				String imagePath = data.getStringExtra("path");
				openShareImage(text, imagePath);
				break;
			}
			case COMMOAND_REQUEST_SHARE_LINK: {
				Intent data = (Intent) msg.obj;
				String text = data.getStringExtra("text");
				String url = data.getStringExtra("link");
				openShareLink(text, url);
				break;
			}
			case COMMOAND_RESPONSE_SHARE: {
				final Intent data = (Intent) msg.obj;
				// A missing result extra defaults to -1 and so counts as failure.
				final int result = data.getIntExtra("result", -1);
				final String resultInfo = data.getStringExtra("message");
				
				// Share results are always toasted, success included.
				Toast.makeText(mActivity, resultInfo, Toast.LENGTH_SHORT).show();
				
				// Cocos2dxHelper queues the native callback on the GL thread instead of running it
				// on this handler's thread.
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FaceBookOperator.getInstance().responseFaceBookShare(Operator_Type_Share, result, resultInfo);
					}
				});
				break;
			}
			case COMMOAND_REQUEST_LOGIN: {
				Intent data = (Intent) msg.obj;
				String permissions = data.getStringExtra("permissions");
				onLogin(permissions);
				break;
			}
			case COMMOAND_RESPONSE_LOGIN: {
				Intent data = (Intent) msg.obj;
				final int result = data.getIntExtra("result", -1);
				final String resultInfo = data.getStringExtra("message");
				// Login toasts and logs only failures; success reaches the native side silently.
				if (result != 0) {
					Log.e(TAG, resultInfo);
					Toast.makeText(mActivity, resultInfo, Toast.LENGTH_LONG).show();
				}
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FaceBookOperator.getInstance().responseFaceBookLogin(result, resultInfo);
					}
				});
				break;
			}
			case COMMOAND_REQUEST_GETUSERINFOS: {
				onGetUserInfos();
				break;
			}
			case COMMOAND_RESPONSE_GETUSERINFOS: {
				Intent data = (Intent) msg.obj;
				final int result = data.getIntExtra("result", -1);
				final String resultInfo = data.getStringExtra("message");
				// The message is toasted only on failure, because on success it holds the JSON
				// profile.
				if (result != 0) {
					Toast.makeText(mActivity, resultInfo, Toast.LENGTH_SHORT).show();
				}
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FaceBookOperator.getInstance().responseFaceBookGetUserInfos(result, resultInfo);
					}
				});
				break;
			}
			case COMMOAND_REQUEST_INVITE: {
				Intent data = (Intent) msg.obj;
				String linkUrl = data.getStringExtra("linkUrl");
				String linkImage = data.getStringExtra("linkImage");
				openInvite(linkUrl, linkImage);
				break;
			}
			case COMMOAND_RESPONSE_INVITE: {
				Intent data = (Intent) msg.obj;
				final int result = data.getIntExtra("result", -1);
				final String resultInfo = data.getStringExtra("message");
				
				// Invite results are toasted whether they succeed or fail.
				Toast.makeText(mActivity, resultInfo, Toast.LENGTH_SHORT).show();
				
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FaceBookOperator.getInstance().responseFaceBookInvite(result, resultInfo);
					}
				});
				break;
			}
			case COMMOAND_REQUEST_LIKE: {
				Intent data = (Intent) msg.obj;
				String appLikeUrl = data.getStringExtra("likeUrl");
				openLike(appLikeUrl);
				break;
			}
			case COMMOAND_RESPONSE_LIKE: {
				Intent data = (Intent) msg.obj;
				final int result = data.getIntExtra("result", -1);
				final String resultInfo = data.getStringExtra("message");
				
				// Like results are always toasted, including the -2 case.
				Toast.makeText(mActivity, resultInfo, Toast.LENGTH_SHORT).show();
				
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FaceBookOperator.getInstance().responseFaceBookLike(result, resultInfo);
					}
				});
				break;
			}
			// Codes not listed above are ignored.
			default:
				break;
			}
		}
	};
}

/*
 * Exercises FaceBookOperator's static requests as the game calls them. A request opens a Facebook
 * screen through startActivityForResult, and the test answers it through onActivityResult.
 * CallbackManager then routes that answer to the operator, whose reply to the game is read from
 * NativeGame. A login answer carries the user's Graph fields as the "user" extra; LoginManager
 * turns it into the current AccessToken, which GraphRequest later reads for /me.
 */
package com.calnoza.ltby.facebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calnoza.ltby.LaunchedTest;
import com.facebook.AccessToken;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class FaceBookOperatorTest extends LaunchedTest {
	/**
	 * Graph fields of a full user; userInfos reads each of the six back.
	 */
	private static final String ANN = "{\"id\":\"1001\",\"first_name\":\"Ann\",\"last_name\":\"Lee\","
			+ "\"name\":\"Ann Lee\",\"gender\":\"female\",\"link\":\"https://www.facebook.com/1001\"}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Intent user(String fields) {
		return new Intent().putExtra("user", fields);
	}

	/**
	 * Logs in with the given permissions and answers the login screen OK with these fields; the
	 * new token keeps these permissions plus those of any earlier token.
	 */
	private void logIn(String permissions, String fields) {
		FaceBookOperator.requestLogin(permissions);
		answer(nextScreen(), Activity.RESULT_OK, user(fields));
	}

	@Test
	public void login() {
		// With no argument the login asks for public_profile, email and user_friends, in that
		// order.
		FaceBookOperator.requestLogin();
		Intent screen = nextScreen();
		assertEquals(asList("public_profile", "email", "user_friends"), screen.getStringArrayListExtra("permissions"));
		answer(screen, Activity.RESULT_OK, user(ANN));
		assertEquals(asList("responseFaceBookLogin", 0, "OK"), last());
		assertTrue(FaceBookOperator.requestIsLoggedIn());
		assertEquals(AccessToken.getCurrentAccessToken().getToken(), FaceBookOperator.requestGetAccessToken());
		assertFalse(FaceBookOperator.requestGetAccessToken().isEmpty());

		// After logout the token accessor gives an empty string, not null.
		FaceBookOperator.requestLogout();
		assertFalse(FaceBookOperator.requestIsLoggedIn());
		assertEquals("", FaceBookOperator.requestGetAccessToken());

		FaceBookOperator.requestLogin("public_profile");
		answer(nextScreen(), Activity.RESULT_CANCELED, null);
		assertEquals(asList("responseFaceBookLogin", -1, "Login cancelled"), last());
		assertFalse(FaceBookOperator.requestIsLoggedIn());
	}

	@Test
	public void userInfos() throws Exception {
		FaceBookOperator.requestUserInfos();
		assertEquals(asList("responseFaceBookGetUserInfos", -1, "Not logged in!"), last());

		logIn("public_profile", ANN);
		FaceBookOperator.requestUserInfos();
		List<Object> call = last();
		assertEquals(0, call.get(1));
		JSONObject infos = new JSONObject((String) call.get(2));
		assertEquals("1001", infos.getString("id"));
		assertEquals("Ann", infos.getString("first_name"));
		assertEquals("Lee", infos.getString("last_name"));
		assertEquals("Ann Lee", infos.getString("name"));
		assertEquals("female", infos.getString("gender"));
		assertEquals("https://www.facebook.com/1001", infos.getString("link"));
		// avatar_large is not among the login's fields; the operator builds it from the id, so
		// 1001 gives that user's large picture URL.
		assertEquals("https://graph.facebook.com/1001/picture?type=large", infos.getString("avatar_large"));

		// This user has no gender, so GraphRequest leaves that key out and the operator replies -1
		// with an empty string instead of partial infos.
		logIn("public_profile", "{\"id\":\"1002\",\"first_name\":\"Bo\",\"last_name\":\"Kim\",\"name\":\"Bo Kim\","
				+ "\"link\":\"https://www.facebook.com/1002\"}");
		FaceBookOperator.requestUserInfos();
		assertEquals(asList("responseFaceBookGetUserInfos", -1, ""), last());
	}

	@Test
	public void linkShareNeedsPublishPermission() {
		logIn("public_profile", ANN);
		// The login above granted only public_profile, so the share is refused with -1 and a
		// publish login asking for publish_actions opens instead.
		FaceBookOperator.requestShareLink("Play with me", "https://example.com/game");
		assertEquals(asList("responseFaceBookShare", 0, -1, "Publish permission!"), last());
		Intent publishLogin = nextScreen();
		assertEquals(asList("publish_actions"), publishLogin.getStringArrayListExtra("permissions"));
		answer(publishLogin, Activity.RESULT_OK, user(ANN));

		// The publish login merged publish_actions into the token, so the same share now opens the
		// share screen carrying the link.
		FaceBookOperator.requestShareLink("Play with me", "https://example.com/game");
		Intent share = nextScreen();
		assertEquals("https://example.com/game", share.getStringExtra("link"));
		answer(share, Activity.RESULT_OK, new Intent());
		assertEquals(asList("responseFaceBookShare", 0, 0, "Share success"), last());

		FaceBookOperator.requestShareLink("Play with me", "");
		assertEquals(asList("responseFaceBookShare", 0, -1, "Error: Link null"), last());
	}

	@Test
	public void photoShare() throws Exception {
		// Nobody logs in during this test, yet the photo path runs; a path to no file is answered
		// -1.
		FaceBookOperator.requestShareImage("Look", new File(folder.getRoot(), "missing.png").getPath());
		assertEquals(asList("responseFaceBookShare", 0, -1, "Error: Get a picture error"), last());

		// A real 8 by 8 PNG is written so the share screen can carry it, as one entry of the
		// photos extra.
		File image = folder.newFile("shot.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		FaceBookOperator.requestShareImage("Look", image.getPath());
		Intent share = nextScreen();
		assertEquals(1, share.getParcelableArrayListExtra("photos").size());
		answer(share, Activity.RESULT_OK, new Intent());
		assertEquals(asList("responseFaceBookShare", 0, 0, "Share success"), last());
	}

	@Test
	public void invite() {
		// An empty preview URL leaves the preview_image_url extra off the invite screen.
		FaceBookOperator.requestInvite("https://fb.me/game", "");
		Intent screen = nextScreen();
		assertEquals("https://fb.me/game", screen.getStringExtra("applink_url"));
		assertFalse(screen.hasExtra("preview_image_url"));
		answer(screen, Activity.RESULT_OK, new Intent());
		assertEquals(asList("responseFaceBookInvite", 0, "Invitation Sent Successfully"), last());

		FaceBookOperator.requestInvite("https://fb.me/game", "https://example.com/preview.png");
		screen = nextScreen();
		assertEquals("https://example.com/preview.png", screen.getStringExtra("preview_image_url"));
		answer(screen, Activity.RESULT_CANCELED, null);
		assertEquals(asList("responseFaceBookInvite", -1, "Cancel"), last());
	}

	@Test
	public void like() {
		// Likes target a page; object_is_liked picks the reply: true gives 0, false gives -2, and
		// an OK answer with no data gives -1.
		FaceBookOperator.requestLike("1234");
		Intent screen = nextScreen();
		assertEquals("1234", screen.getStringExtra("object_id"));
		assertEquals("page", screen.getStringExtra("object_type"));
		answer(screen, Activity.RESULT_OK, new Intent().putExtra("object_is_liked", true));
		assertEquals(asList("responseFaceBookLike", 0, "Like success"), last());

		FaceBookOperator.requestLike("1234");
		answer(nextScreen(), Activity.RESULT_OK, new Intent().putExtra("object_is_liked", false));
		assertEquals(asList("responseFaceBookLike", -2, "Unlike!!!"), last());

		FaceBookOperator.requestLike("1234");
		answer(nextScreen(), Activity.RESULT_OK, null);
		assertEquals(asList("responseFaceBookLike", -1, "Like Error!"), last());
	}
}

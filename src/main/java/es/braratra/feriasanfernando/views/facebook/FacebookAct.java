/*
 * Facebook screen where the user logs in and posts a text. onCreate reuses, restores or creates
 * the active Session, wires each view to a small listener class that keeps a reference to this
 * activity and reads its package-level fields, and starts LoadUserTask to show either the user's
 * name or the logged-out layout. SessionCallback runs LoadUserTask again on every session state
 * change. It is added to the session in onStart and removed in onStop. Posting goes through
 * PublishClickListener, which may first ask for publish permission.
 */
package es.braratra.feriasanfernando.views.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;

import es.braratra.base.BaseControllerActivity;
import es.braratra.feriasanfernando.R;
import es.braratra.navigation.TransitionType;

import java.util.Arrays;
import java.util.List;

public class FacebookAct extends BaseControllerActivity
{
   /**
    * Made visible by UserInfoCallback once a user is loaded. LoadUserTask hides it, and shows
    * logoutLayout, when no session is open.
    */
   LinearLayout loginLayout;
   LinearLayout logoutLayout;
   TextView userNameText;
   TextView charCountText;
   EditText postText;
   private ImageView publishButton;
   private ImageView homeButton;
   private ImageView loginButton;
   /**
    * PublishClickListener checks the session against this list and requests it when any entry is
    * absent.
    */
   static final List<String> publishPermissions = Arrays.asList("publish_actions");
   String graphUrl = "https://graph.facebook.com/me/friends?access_token=";
   /**
    * Set to true by PublishClickListener when it asks for publish permission.
    */
   boolean publishRequested = false;
   /**
    * A single shared instance, so the add and remove calls in onStart and onStop act on the same
    * object that the open requests register.
    */
   Session.StatusCallback statusCallback = new SessionCallback(this);

   /**
    * onCreate replaces this with the "text_share" extra when one is present, and it becomes the
    * initial post text.
    */
   private String sharedText = "";

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // Hands the result of the Facebook login or permission activity to the active session so it
      // can finish opening. onCreate guarantees a session is active by then.
      Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.facebook_act);

      Bundle extras = getIntent().getExtras();
      if(extras != null)
    	  if(extras.getString("text_share") != null)
    		  sharedText = extras.getString("text_share");

      // start Facebook Login
      Session session = Session.getActiveSession();

      // A session that is already active is reused as is. Only when there is none is one restored
      // from the saved state, or else built new.
      if (session == null)
      {
         if (savedInstanceState != null)
         {
            session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
         }
         if (session == null)
         {
            session = new Session(this);
         }
         Session.setActiveSession(session);
         // A cached token opens silently, with no login UI. Otherwise the session stays unopened
         // until the login button is used.
         if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED))
         {
            session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
         }
      }

      loginLayout = (LinearLayout)findViewById(R.id.ll_login);
      logoutLayout = (LinearLayout)findViewById(R.id.ll_unlogin);
      userNameText = (TextView)findViewById(R.id.tv_lUpdate);
      charCountText = (TextView)findViewById(R.id.tv_max_character);
      postText = (EditText)findViewById(R.id.et_twet);
      publishButton = (ImageView)findViewById(R.id.btn_twet);
      homeButton = (ImageView)findViewById(R.id.btn_unlogin_twet);
      loginButton = (ImageView)findViewById(R.id.btn_login);

      publishButton.setOnClickListener(new PublishClickListener(this));
      // CharCountWatcher needs charCountText and postText, so it is added only after both are
      // looked up.
      postText.addTextChangedListener(new CharCountWatcher(this));
      homeButton.setOnClickListener(new HomeClickListener(this));
      loginButton.setOnClickListener(new LoginClickListener(this));

      // SI HA ENVIADO UN TEXTO PARA COMPARTIR DEFINIRLO AQUI.
      if(sharedText!=null)
    	  postText.setText(sharedText);

      // Decides whether the logged-in or logged-out layout shows. It runs again through
      // SessionCallback when the state changes.
      new LoadUserTask(this).execute();
   }
   @Override
   public boolean onKeyDown(int keyCode , KeyEvent event )
   {
      // Back uses the same splash transition as the home button.
      if ( keyCode == KeyEvent.KEYCODE_BACK )
      {
          navigator.setTransition(TransitionType.splash);
          navigator.goBack( this );
         return true;
      }
      return super.onKeyDown( keyCode , event );
  }
   @Override
   protected void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
      Session session = Session.getActiveSession();
      // Lets Session.restoreSession in onCreate recover the session after the activity is
      // recreated.
      Session.saveSession(session, outState);
   }
   @Override
   public void onStart()
   {
      super.onStart();
      Session.getActiveSession().addCallback(statusCallback);
   }
   @Override
   public void onStop()
   {
      super.onStop();
      Session.getActiveSession().removeCallback(statusCallback);
   }
}

package es.braratra.feriasanfernando.views.buscador;

import a.a.a.a.a.a_2;
import a.a.a.a.a.j;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Gallery;
import android.widget.ImageView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.navigation.TransitionType;

import java.io.IOException;
import java.io.InputStream;

/**
 * Full-screen viewer for the fair map image bundled in the assets. Back returns to the previous
 * screen.
 */
public class PlanoAct extends BaseControllerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The view fills the screen on a black background, so any area the image leaves uncovered
		// shows black.
		a_2 photoView = new a_2(activity);
        photoView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        photoView.a(j.FIT_TO_SCREEN);
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);	        
        photoView.a(new PlanoReadyListener(this));
        photoView.a(new PlanoTapListener(this));
        photoView.a(new PlanoStateListener(this));
        photoView.setBackgroundColor(getResources().getColor(android.R.color.black));
        
        // The fair map image is bundled in the assets
        InputStream ims = null;
        // The content view is set only after the bitmap is decoded. If opening the asset fails,
        // the error is only logged and no content view is set here.
        try {
	        ims = getAssets().open("plano_feria_san_fernando.jpg");
	        Bitmap bmp = BitmapFactory.decodeStream(ims);
	        photoView.setImageBitmap(bmp);
			setContentView(photoView);
        } catch (IOException e) {
			e.printStackTrace();
		} finally {
            // The stream is closed whether or not decoding succeeded. A failure while closing is
            // only logged.
            if (ims != null) try { ims.close(); } catch (IOException e) { e.printStackTrace(); }			
        }        
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
        // Back is consumed and goes back with the splash transition. Every other key keeps the
        // default handling.
        case KeyEvent.KEYCODE_BACK:
        	navigator.setTransition(TransitionType.splash);
        	navigator.goBack(this);
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    } 
}

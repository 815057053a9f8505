package br.com.selvodex.goeletric;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The launch theme shows the splash screen; the app itself runs in AppTheme.
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}

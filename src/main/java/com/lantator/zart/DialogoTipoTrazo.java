package com.lantator.zart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Dialog-styled activity for stroke type, transparency and thickness. It reads the current choices
 * from the shared preferences file and writes them back only when the accept button is pressed.
 */
public class DialogoTipoTrazo extends Activity implements 
													  SeekBar.OnSeekBarChangeListener {
	
	Button botonAceptar;
	RadioButton radioTransparencia0;
	RadioButton radioTransparencia25;
	RadioButton radioTransparencia50;
	RadioButton radioTransparencia75;
	RadioButton radio3D;
	RadioButton radioPlano;
	RadioButton radioSpray;
	TextView textoGrosor;
	SeekBar barraGrosor;
	
	/**
	 * -1 means no thickness has been chosen yet. It is also the default read back from the
	 * preferences.
	 */
	int grosor = -1;
	
	Context contexto;
	SharedPreferences preferencias;
	SharedPreferences.Editor editor;	

	
	@Override
	public void onStartTrackingTouch(SeekBar arg0) {  // comienza el tracking del SeekBar, es
	}									   // decir, el usuario comienza a mover el control
				
	@Override
	public void onStopTrackingTouch(SeekBar arg0) {  // se finaliza el tracking del SeekBar, es
	}												// decir, el usuario para de mover el control
			
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,  //  metodo empleado para obtener
							  boolean fromUser) {	             //  el valor del ajuste del SeekBar
		textoGrosor.setText(progress + "");

		// Every change lands here, including the setProgress call in onCreate.
		// GuardarTrazoClickListener saves this value.
		grosor = progress;
	}
	
	
	@Override
	protected void onDestroy(){		
		super.onDestroy();
	}
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);  // es necesario para el uso del icono del Dialogo
		setContentView(R.layout.dialogo_tipo_trazo);
		setTitle(R.string.titulo_dialogo_tipo_trazo);

		getWindow().setFeatureDrawableResource(   // obtengo el drawable Icono de mi aplicacion para mostrarlo en mi Dialogo
		    Window.FEATURE_LEFT_ICON, R.drawable.icono_zart);
		
		contexto = DialogoTipoTrazo.this.getApplicationContext();
	    preferencias = contexto.
								getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
	    editor = preferencias.edit();
			
		botonAceptar = (Button)findViewById(R.id.boton_aceptar);
		radioTransparencia0 = (RadioButton)findViewById(R.id.radiobutton_0);
		radioTransparencia25 = (RadioButton)findViewById(R.id.radiobutton_25);
		radioTransparencia50 = (RadioButton)findViewById(R.id.radiobutton_50);
		radioTransparencia75 = (RadioButton)findViewById(R.id.radiobutton_75);
		radio3D = (RadioButton)findViewById(R.id.radiobutton_3D);
		radioPlano = (RadioButton)findViewById(R.id.radiobutton_plano);
		radioSpray = (RadioButton)findViewById(R.id.radiobutton_spray);
		textoGrosor = (TextView)findViewById(R.id.textview_grosor);
		barraGrosor = (SeekBar)findViewById(R.id.seekBar);
		
		// The listener is registered before setProgress below, so restoring the saved thickness
		// also updates grosor and textoGrosor through onProgressChanged.
		barraGrosor.setOnSeekBarChangeListener(DialogoTipoTrazo.this);  // escucho los cambios de la barra del grosor
		
		// The accept button writes all three flags with at most one true. On first use none is
		// true and no radio is checked.
		if(preferencias.getBoolean("PLANO", false) == true){  // si el trazo elegido es el trazo plano...
			 radioPlano.setChecked(true); // marco el trazo plano
		}else if(preferencias.getBoolean("3D", false) == true){  // si el trazo elegido es el trazo 3D...
			 radio3D.setChecked(true);  // marco el trazo 3D  
		}else if(preferencias.getBoolean("SPRAY", false) == true){ // si el trazo elegido es el trazo spray...
			radioSpray.setChecked(true);  // marco el trazo spray
		}
		
		// These strings must match the ones GuardarTrazoClickListener writes. Each radio pairs
		// with a share of 256, e.g. 25 -> 64. The default "-1" matches none, so nothing is
		// checked.
		if(preferencias.getString("TRANSPARENCIA", "-1").equals("0")){
			radioTransparencia0.setChecked(true);
		}else if(preferencias.getString("TRANSPARENCIA", "-1").equals("64")){
			radioTransparencia25.setChecked(true);
		}else if(preferencias.getString("TRANSPARENCIA", "-1").equals("128")){
			radioTransparencia50.setChecked(true);
		}else if(preferencias.getString("TRANSPARENCIA", "-1").equals("192")){
			radioTransparencia75.setChecked(true);
		}
		
		// Stored with putInt. A value of another type under this key would make getInt throw.
		grosor = preferencias.getInt("GROSOR", -1);
		
		if(grosor != -1){  // coloco el grosor que el usuario ya habia colocado
			 barraGrosor.setProgress(grosor);
			 textoGrosor.setText(grosor + "");
		}
		
		botonAceptar.setOnClickListener(new GuardarTrazoClickListener(DialogoTipoTrazo.this));
	}
		
}

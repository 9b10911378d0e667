/*
 * Settings screen built from the preferencias XML resource. onCreate looks up each entry by key
 * and attaches its own click listener, each given this activity. The language entry also receives
 * two parallel arrays of display names and locale codes.
 */
package com.lantator.zart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import java.util.Locale;

public class Preferencias extends PreferenceActivity {


	SharedPreferences preferencias;
	SharedPreferences.Editor editor;
	
	Activity actividad = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		actividad = this;
		
		addPreferencesFromResource(R.layout.preferencias);
		
		// This is the same file the other screens read.
		preferencias = this.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
		editor = preferencias.edit();
		
		 // Each name is produced in its own language and uppercased with that locale's rules, so
		 // "es" yields ESPAÑOL whatever the device language is.
		 Locale loc = new Locale("en");
         String inEnglish = loc.getDisplayLanguage(loc).toUpperCase(loc);
         
         loc = new Locale("es");
         String inSpanish = loc.getDisplayLanguage(loc).toUpperCase(loc);
		
		 loc = new Locale("ar");
         String inArabic = loc.getDisplayLanguage(loc).toUpperCase(loc);
		
		loc = new Locale("fr");
        String inFrench = loc.getDisplayLanguage(loc).toUpperCase(loc);
		
		loc = new Locale("ja");
        String inJapanese = loc.getDisplayLanguage(loc).toUpperCase(loc);
		
		loc = new Locale("pt");
        String inPortuguese = loc.getDisplayLanguage(loc).toUpperCase(loc);
		
		loc = new Locale("ru");
        String inRussian = loc.getDisplayLanguage(loc).toUpperCase(loc);
		
		loc = new Locale("zh");
        String inChinese = loc.getDisplayLanguage(loc).toUpperCase(loc);
		
		loc = new Locale("it");
        String inItalian = loc.getDisplayLanguage(loc).toUpperCase(loc);
        
        loc = new Locale("hi");
        String inHindi = loc.getDisplayLanguage(loc).toUpperCase(loc);
        
        loc = new Locale("ko");
        String inKorean = loc.getDisplayLanguage(loc).toUpperCase(loc);
        
        loc = new Locale("de");
        String inGerman = loc.getDisplayLanguage(loc).toUpperCase(loc);
        
        loc = new Locale("ca");
        String inCatalan = loc.getDisplayLanguage(loc).toUpperCase(loc);
        
        loc = new Locale("id");
        String inIndonesia = loc.getDisplayLanguage(loc).toUpperCase(loc);
        
        
		
		// Order matters: languages[i] must name the language whose code is codes[i], e.g. index 2
		// is German and "de". Both arrays hold 14 entries and must be changed together.
		final String[] languages = {inEnglish, inSpanish,
		inGerman, inKorean, inHindi, inIndonesia,
				inItalian, inFrench, inArabic, inChinese, inJapanese, inPortuguese, inRussian, inCatalan};
			
		
		final String[] codes = {"en", "es",
								"de", "ko", "hi", "id",	
								"it", "fr", "ar",
								"zh", "ja", "pt",
								"ru", "ca"};
		
		// These keys must match the preferences XML; findPreference returns null for an unknown
		// key, and the listener calls below would then throw NullPointerException.
		final Preference preferenciaAyuda = this.findPreference("pref_ayuda");
		final Preference preferenciaVota =
			   this.findPreference("pref_vota_5_estrellas");
		
		final Preference preferenciaDescubreMas =
	      this.findPreference("pref_descubre_mas_de_lantator");
		final Preference preferenciaComparte =
			   findPreference("pref_share_whith_friends");
		
		final Preference preferenciaBuscaActualizacion = findPreference("pref_check_for_updates");
		
		final Preference preferenciaLenguaje = this.findPreference("pref_idioma");
		
		final Preference preferenciaCreditos = findPreference("pref_creditos");
		
		final Preference preferenciaRestaurarValoresPorDefecto = findPreference("pref_restaurar");
		
		
		preferenciaAyuda.setOnPreferenceClickListener(new HelpPreferenceListener(Preferencias.this));
		preferenciaLenguaje.setOnPreferenceClickListener(new LanguagePreferenceListener(Preferencias.this, languages, codes));

		
		preferenciaVota.setOnPreferenceClickListener(new RateAppClickListener(Preferencias.this));
		
		preferenciaDescubreMas.setOnPreferenceClickListener(
		new MoreAppsPreferenceListener(Preferencias.this));
		
		preferenciaComparte.setOnPreferenceClickListener(
		new ShareAppClickListener(Preferencias.this));
		
		preferenciaBuscaActualizacion.setOnPreferenceClickListener(new CheckUpdatesClickListener(Preferencias.this));
	
		preferenciaCreditos.setOnPreferenceClickListener(new CreditsClickListener(Preferencias.this));
		
		preferenciaRestaurarValoresPorDefecto.setOnPreferenceClickListener(new RestorePrefsClickListener(Preferencias.this));
		
	}
	
    
}

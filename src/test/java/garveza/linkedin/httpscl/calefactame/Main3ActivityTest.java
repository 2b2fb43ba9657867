/*
 * Robolectric checks of the dimensions screen, reached as in the app through the options screen's
 * button with room type 2. calcula fills the five inputs, clicks, idles the main looper and
 * returns the next intent started in the application, or null when none was. A test thus sees
 * either the results intent or the alert left behind. Tests cover a valid SI room, imperial labels
 * and conversion with the switch back, and the two input alerts.
 */
package garveza.linkedin.httpscl.calefactame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {

    /**
     * Same order as the string arrays that assertRotulos pairs them with by index.
     */
    private static final int[] ROTULOS = {R.id.in_altura, R.id.in_largura, R.id.in_comprimento,
            R.id.in_espessura, R.id.in_temperatura};

    /**
     * Runs before every test, so calcula's looper idle finds the calculation finished.
     */
    @Before
    public void calculaNaHora() {
        // Calculos runs its background part at once; its result still goes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void validInputCalculatesAndOpensResults() {
        Intent resultado = calcula(telaDeDimensoes(), "2.5", "4", "5", "15", "5");

        assertEquals(Main4Activity.class.getName(), resultado.getComponent().getClassName());
        assertEquals(1706.95, resultado.getDoubleExtra("potencia_total", 0), 0.01);
        // Derived from the inputs: width 4 × length 5 = 20, times height 2.5 = 50; temp_externa is
        // 5 + 273 = 278.
        assertEquals(20.0, resultado.getDoubleExtra("area", 0), 1e-9);
        assertEquals(50.0, resultado.getDoubleExtra("volume", 0), 1e-9);
        assertEquals(278.0, resultado.getDoubleExtra("temp_externa", 0), 1e-9);
        assertEquals(0, resultado.getIntExtra("sis_unidade", -1));
        // The progress dialog shown while calculating must be dismissed by the time the results
        // start.
        Dialog progresso = ShadowDialog.getLatestDialog();
        assertTrue(progresso instanceof ProgressDialog);
        assertFalse(progresso.isShowing());
    }

    @Test
    public void unitChoiceSwitchesLabelsAndConvertsImperialInput() {
        Main3Activity tela = telaDeDimensoes();
        ((RadioGroup) tela.findViewById(R.id.radioGroup_3)).getChildAt(1).performClick();
        int[] ingles = {R.string.texto_altura_eng, R.string.texto_largura_eng,
                R.string.texto_comprimento_eng, R.string.texto_espessura_eng,
                R.string.texto_temperatura_eng};
        assertRotulos(tela, ingles);

        // Imperial inputs for the same room: 10 × 0.3048 = 3.048, 13.12336 ft = 4 m, 16.4042 ft =
        // 5 m, thickness 2 × 2.54 = 5.08, and 41 °F is (41 − 32) × 5/9 = 5, hence 278.
        Intent resultado = calcula(tela, "10", "13.12336", "16.4042", "2", "41");
        assertEquals(1, resultado.getIntExtra("sis_unidade", -1));
        assertEquals(3.048, resultado.getDoubleExtra("altura", 0), 1e-6);
        assertEquals(4.0, resultado.getDoubleExtra("largura", 0), 1e-6);
        assertEquals(5.0, resultado.getDoubleExtra("comprimento", 0), 1e-6);
        assertEquals(5.08, Main3Activity.t, 1e-9);
        assertEquals(278.0, resultado.getDoubleExtra("temp_externa", 0), 1e-9);

        tela.findViewById(R.id.si).performClick();
        int[] si = {R.string.texto_altura, R.string.texto_largura, R.string.texto_comprimento,
                R.string.texto_espessura, R.string.texto_temperatura};
        assertRotulos(tela, si);
        assertEquals(0, calcula(tela, "2.5", "4", "5", "15", "5").getIntExtra("sis_unidade", -1));
    }

    @Test
    public void badInputAndWarmOutsideAlertWithoutCalculating() {
        Main3Activity tela = telaDeDimensoes();

        // An empty width starts nothing and leaves the data alert; an outside temperature of 20
        // gives the temperature alert instead.
        assertNull(calcula(tela, "2.5", "", "5", "15", "5"));
        assertEquals(tela.getString(R.string.msg_errodados), mensagem());
        assertNull(calcula(tela, "2.5", "4", "5", "15", "20"));
        assertEquals(tela.getString(R.string.msg_temperatura), mensagem());
        // the alert blocks only its own click
        assertNotNull(calcula(tela, "2.5", "4", "5", "15", "5"));
    }

    // Room type 2 with the default options, handed on by the options screen.
    private static Main3Activity telaDeDimensoes() {
        Intent opcoes = new Intent(RuntimeEnvironment.getApplication(), Main7Activity.class)
                .putExtra("ambiente_selec", 2);
        Main7Activity tela7 = Robolectric.buildActivity(Main7Activity.class, opcoes).setup().get();
        // Going through Main7Activity's button hands this screen exactly the extras the options
        // screen produces.
        tela7.findViewById(R.id.botao).performClick();
        Intent dados = shadowOf(tela7).getNextStartedActivity();
        return Robolectric.buildActivity(Main3Activity.class, dados).setup().get();
    }

    private static Intent calcula(Main3Activity tela, String... valores) {
        // Values pair with these fields by position, so a call with fewer than five values
        // overruns the array.
        int[] campos = {R.id.in_h, R.id.in_w, R.id.in_l, R.id.in_t, R.id.in_T};
        for (int i = 0; i < campos.length; i++) {
            ((EditText) tela.findViewById(campos[i])).setText(valores[i]);
        }
        tela.findViewById(R.id.botao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start is read from the application shadow, and taking it removes it, so each call
        // sees only its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertRotulos(Main3Activity tela, int[] textos) {
        for (int i = 0; i < ROTULOS.length; i++) {
            assertEquals(tela.getString(textos[i]),
                    ((TextView) tela.findViewById(ROTULOS[i])).getText().toString());
        }
    }

    private static String mensagem() {
        Dialog alerta = ShadowDialog.getLatestDialog();
        return ((TextView) alerta.findViewById(android.R.id.message)).getText().toString();
    }
}

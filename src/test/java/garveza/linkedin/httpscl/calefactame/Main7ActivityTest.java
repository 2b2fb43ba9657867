/*
 * Robolectric checks of the options screen: its defaults, and that each press of its button starts
 * Main3Activity with the room type passed in plus six choices as int extras. clica toggles boxes
 * or picks radios between sends. envia reads the extras back in the fixed order of chaves.
 */
package garveza.linkedin.httpscl.calefactame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main7ActivityTest {

    /**
     * Same order as marcadas below.
     */
    private static final int[] CAIXAS = {R.id.ckeck_jan_portas_, R.id.check_isolamento,
            R.id.check_tempo, R.id.check_area, R.id.check_vidro_duplo};

    @Test
    public void optionsStartAtDefaultsAndTravelToDimensions() {
        Intent vinda = new Intent(RuntimeEnvironment.getApplication(), Main7Activity.class)
                .putExtra("ambiente_selec", 3);
        Main7Activity tela = Robolectric.buildActivity(Main7Activity.class, vinda).setup().get();

        boolean[] marcadas = {true, false, false, true, false};
        for (int i = 0; i < CAIXAS.length; i++) {
            assertEquals(marcadas[i], ((CompoundButton) tela.findViewById(CAIXAS[i])).isChecked());
        }
        assertTrue(((CompoundButton) tela.findViewById(R.id.radio_janela_media)).isChecked());
        // ambiente, vedação, idade, isolamento, área, vidro duplo, janela
        assertArrayEquals(new int[] {3, 1, 0, 0, 1, 0, 1}, envia(tela));

        // Toggles ckeck_jan_portas_ off and check_tempo and check_vidro_duplo on, so vedacao drops
        // to 0, idade and duplo rise to 1, and the large window gives 0.
        clica(tela, R.id.ckeck_jan_portas_, R.id.check_tempo, R.id.check_vidro_duplo,
                R.id.radio_janela_grande);
        assertArrayEquals(new int[] {3, 0, 1, 0, 1, 1, 0}, envia(tela));
        clica(tela, R.id.check_isolamento, R.id.check_area, R.id.radio_janela_pequena);
        assertArrayEquals(new int[] {3, 0, 1, 1, 0, 1, 2}, envia(tela));
    }

    private static void clica(Main7Activity tela, int... ids) {
        for (int id : ids) {
            tela.findViewById(id).performClick();
        }
    }

    private static int[] envia(Main7Activity tela) {
        tela.findViewById(R.id.botao).performClick();
        // Taking the intent removes it from the queue, so each send is read alone.
        Intent dados = shadowOf(tela).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), dados.getComponent().getClassName());
        String[] chaves = {"ambiente_selec", "vedacao_selec", "idade_selec", "isolamento_selec",
                "area_selec", "duplo_selec", "janela_radio"};
        int[] valores = new int[chaves.length];
        for (int i = 0; i < chaves.length; i++) {
            valores[i] = dados.getIntExtra(chaves[i], -1);
        }
        return valores;
    }
}

/*
 * Robolectric checks of the results screen, built straight from the extras the dimensions screen
 * gives a 2.5 × 4 × 5 room at 278 K outside. resultados sets the unit system. Each test then reads
 * the power, area and volume lines and the heater list from text_output.
 */
package garveza.linkedin.httpscl.calefactame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main4ActivityTest {

    @Test
    public void resultsShowPowerAreaVolumeAndLargerHeaters() {
        Main4Activity tela = resultados(0);

        // 1706.95 W rounds to 1707, shown without decimals; area and volume keep two.
        assertEquals("1707 W.", texto(tela, R.id.pot_output));
        assertEquals("20.00 m\u00B2.", texto(tela, R.id.area_output));
        assertEquals("50.00 m\u00B3.", texto(tela, R.id.volume_output));
        String lista = texto(tela, R.id.text_output);
        assertTrue(lista.startsWith("Aquecedor de 2000 W, tempo de aquecimento: 49.8 min."));
        assertTrue(lista.contains("Aquecedor de 6000 W"));
        assertFalse(lista.contains(" 1500 W") || lista.contains(" 6500 W"));
        // Split length minus one counts the "Aquecedor" entries, since text always follows the
        // last one, so no trailing empty piece is dropped.
        assertEquals(9, lista.split("Aquecedor").length - 1);
    }

    @Test
    public void imperialResultsConvertPowerAreaAndVolume() {
        Main4Activity tela = resultados(1);

        // Imperial figures for the same room: 1706.95 W ≈ 5824 Btu/h, 20 m² ≈ 215.28 ft² and 50 m³
        // ≈ 1765.74 ft³.
        assertEquals("5824 Btu/h.", texto(tela, R.id.pot_output));
        assertEquals("215.28 ft\u00B2.", texto(tela, R.id.area_output));
        assertEquals("1765.74 ft\u00B3.", texto(tela, R.id.volume_output));
        String lista = texto(tela, R.id.text_output);
        assertTrue(lista.startsWith("Aquecedor de 6000 Btu/h, tempo de aquecimento: 283.6 min."));
        assertTrue(lista.contains("Aquecedor de 10000 Btu/h"));
        assertEquals(9, lista.split("Aquecedor").length - 1);
    }

    private static Main4Activity resultados(int unidade) {
        Intent dados = new Intent(RuntimeEnvironment.getApplication(), Main4Activity.class)
                .putExtra("potencia_total", 1706.95).putExtra("area", 20.0).putExtra("volume", 50.0)
                .putExtra("temp_externa", 278.0).putExtra("temp_interna", 293.0)
                .putExtra("altura", 2.5).putExtra("largura", 4.0).putExtra("comprimento", 5.0)
                .putExtra("sis_unidade", unidade);
        return Robolectric.buildActivity(Main4Activity.class, dados).setup().get();
    }

    private static String texto(Main4Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }
}

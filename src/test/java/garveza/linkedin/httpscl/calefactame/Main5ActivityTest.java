/*
 * Checks that the results screen's button opens the cost screen. The cost follows
 * Main3Activity.Qtot and the typed price, and a blank price clears the output and raises the data
 * alert.
 */
package garveza.linkedin.httpscl.calefactame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Main5ActivityTest {

    @Test
    public void resultsButtonOpensCostsOfOneHour() {
        // Built without extras, since only its button is used here.
        Main4Activity tela4 = Robolectric.buildActivity(Main4Activity.class).setup().get();
        tela4.findViewById(R.id.botao).performClick();
        Intent custos = shadowOf(tela4).getNextStartedActivity();
        assertEquals(Main5Activity.class.getName(), custos.getComponent().getClassName());

        // Set by hand before the click, since the cost screen reads this static rather than its
        // intent: 1.70695 kW × 0.80 = 1.36556, shown as 1.37.
        Main3Activity.Qtot = 1706.95;
        Main5Activity tela = Robolectric.buildActivity(Main5Activity.class, custos).setup().get();
        EditText preco = (EditText) tela.findViewById(R.id.in_preco);
        TextView custo = (TextView) tela.findViewById(R.id.custo_output);
        preco.setText("0.80");
        tela.findViewById(R.id.botao).performClick();
        assertEquals("1.37", custo.getText().toString());

        preco.setText("");
        tela.findViewById(R.id.botao).performClick();
        assertEquals("", custo.getText().toString());
        TextView alerta = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(tela.getString(R.string.msg_errodados), alerta.getText().toString());
    }
}

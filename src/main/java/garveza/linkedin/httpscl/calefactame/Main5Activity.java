/*
 * Prices one hour of heating at the power the dimensions screen last computed. onCreate binds the
 * price field and the output view. cliqueBotao then reads the static Main3Activity.Qtot, which is
 * shared across screens. A calculation must therefore have run earlier in the same process, or the
 * cost uses whatever Qtot last held.
 */
package garveza.linkedin.httpscl.calefactame;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the cost of one hour of heating at the required power of the last calculation
 * (Main3Activity.Qtot, in W) for the price of energy per kWh typed by the user.
 */
public class Main5Activity extends AppCompatActivity {

    private EditText precoin;
    private TextView custoout;

    @Override   //Rotina de desenvolvimento da tela de custos
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
        precoin = (EditText) findViewById(R.id.in_preco);
        custoout = (TextView) findViewById(R.id.custo_output);
    }

    //Calcula o custo de uma hora de aquecimento com a potência total requerida
    public void cliqueBotao(View view) {
        try {
            double preco = Double.parseDouble(precoin.getText().toString());
            // Dividing W by 1000 gives kW, which over one hour is kWh: 1706.95 W at 0.80 gives
            // 1.3656, shown as 1.37. The format uses the default locale's decimal mark.
            custoout.setText(String.format("%.2f", Main3Activity.Qtot / 1000.0 * preco));
        } catch (Exception e) {
            //preço em branco ou não numérico: nenhum custo é exibido
            custoout.setText("");
            AlertDialog msg = new AlertDialog.Builder(this).create();
            msg.setMessage(getString(R.string.msg_errodados));
            msg.show();
        }
    }
}

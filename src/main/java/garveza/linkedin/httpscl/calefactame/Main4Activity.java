package garveza.linkedin.httpscl.calefactame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows required power, area and volume, then lists heater sizes in 500-unit steps above the
 * required power, each with an estimated time to heat the room's air.
 */
public class Main4Activity extends AppCompatActivity {

    //Declaração de variáveis
    private TextView numeroout;
    private TextView potenciaout;
    private TextView volumeout;
    private TextView areaout;

    private double Qtot;
    private double A;
    private double Vol;
    private double Ti;
    private double Te;
    private double h;
    private double w;
    private double l;
    private double ro;
    private double cp;
    private double P;
    private double tempo;
    private int n;
    private int unidade;

    @Override   //Rotina de desenvolvimento da tela de exibição de resultados
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        // Any missing extra reads as 0, so a missing "potencia_total" lists heaters starting at
        // 500.
        Intent intent = getIntent();
        //Transfere todos os dados da tela de input para a tela de resultados
        Qtot = intent.getDoubleExtra("potencia_total",0.0); //potência total requerida pela simulação
        A = intent.getDoubleExtra("area",0.0);      //área total do ambiente simulado
        Vol = intent.getDoubleExtra("volume",0.0);  //volume total do ambiente simulado
        Ti = intent.getDoubleExtra("temp_interna",0.0); //temperatura interna do ambiente
        Te = intent.getDoubleExtra("temp_externa",0.0); //temperatura externa do ambiente
        h = intent.getDoubleExtra("altura",0.0);   //altura do ambiente simulado
        w = intent.getDoubleExtra("largura",0.0);  //largura do ambiente simulado
        l = intent.getDoubleExtra("comprimento",0.0); //comprimento do ambiente simulado
        // 0 or a missing extra means SI. Any other value switches to imperial display.
        unidade = intent.getIntExtra("sis_unidade",0);

        //Verifica o sistema de unidades selecionado, sendo 0 - SI, caso contrário Inglês
        if(unidade == 0) {
            //Exibe os dados sobre o ambiente simulado ao usuário
        potenciaout = (TextView) findViewById(R.id.pot_output);
        String pot_out = String.format("%.0f",Qtot)+" W.";
        potenciaout.setText(pot_out);
        areaout = (TextView) findViewById(R.id.area_output);
        String area_out = String.format("%.2f",A)+" m\u00B2.";
        areaout.setText(area_out);
        volumeout = (TextView) findViewById(R.id.volume_output);
        String volume_out = String.format("%.2f",Vol)+" m\u00B3.";
        volumeout.setText(volume_out);

        //Realiza o cálculo de quantidade de aquecedores e potencia total
        //e exibe os dados ao usuário
        numeroout = (TextView) findViewById(R.id.text_output);
        // The cast applies before the division, so this is integer division. For example, Qtot
        // 1730.6 gives 1730/500 = 3.
        n = (int) Qtot/500;
        P = 500;
        ro = 1.16;  //densidade do ar a 30ºC
        cp = 1007;  //calor específico do ar a 30ºC

        // Only P above Qtot is listed, which gives about nine rows. With n = 3, P runs from 500 to
        // 6000, and 2000 through 6000 are shown.
        while(P <= 500*(n+9)){
            if(P > Qtot) {
                // Air energy (ro × volume × cp × ΔT, in J) divided by surplus power (W) gives
                // seconds, then /60 gives minutes. For a 50 m³ room with ΔT 10: 584060 J / 270 W ≈
                // 36.1 min. P > Qtot keeps the divisor positive.
                tempo = ro * h * l * w * cp * (Ti - Te) / (P - Qtot) / 60; // tempo em minutos
                String text_out = getString(R.string.texto_aquecedor) + String.format(" %.0f", P) + " W, "
                        + getString(R.string.texto_tempo) + String.format(": %.1f",tempo) + " min. \n";
                numeroout.append(text_out + "\n");
            }
            P += 500;
        }
        } else {    //Inicia rotina de cálculos e exibição de resultados em Inglês
            // Converts to imperial for display only: W to Btu/h, m² to ft², m³ to ft³. h, w and l
            // stay in metres.
            Qtot = Qtot * 3.41214;
            A = A * 10.7639;
            Vol = Vol * 35.3147;
            potenciaout = (TextView) findViewById(R.id.pot_output);
            String pot_out = String.format("%.0f",Qtot)+" Btu/h.";
            potenciaout.setText(pot_out);
            areaout = (TextView) findViewById(R.id.area_output);
            String area_out = String.format("%.2f",A)+" ft\u00B2.";
            areaout.setText(area_out);
            volumeout = (TextView) findViewById(R.id.volume_output);
            String volume_out = String.format("%.2f",Vol)+" ft\u00B3.";
            volumeout.setText(volume_out);

            //Realiza o cálculo de quantidade de aquecedores e potencia total
            //e exibe os dados ao usuário
            numeroout = (TextView) findViewById(R.id.text_output);
            n = (int) Qtot/500;
            P = 500;
            ro = 1.16;  //densidade do ar a 30ºC
            cp = 1007;  //calor específico do ar a 30ºC

            while(P <= 500*(n+9)){
                if(P > Qtot) {
                    // The surplus is in Btu/h here, so it is divided back to watts. This keeps the
                    // formula consistent with the SI ro, cp and metre dimensions.
                    tempo = ro * h * l * w * cp * (Ti - Te) / ((P - Qtot)/3.41214) / 60; // tempo em minutos
                    String text_out = getString(R.string.texto_aquecedor) + String.format(" %.0f", P) + " Btu/h, "
                            + getString(R.string.texto_tempo) + String.format(": %.1f",tempo) + " min. \n";
                    numeroout.append(text_out + "\n");
                }
                P += 500;
            }
        }

    }

    //Rotina de inicialização da tela de análise de custos do resultado obtido
    public void cliqueBotao2(View view){
        //Inicia a tela de custos
        Intent tela_custo = new Intent (this, Main5Activity.class);
        startActivity(tela_custo);
    }
}

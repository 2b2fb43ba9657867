package garveza.linkedin.httpscl.calefactame;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

public class Main3Activity extends AppCompatActivity {

    private EditText numeroin;
    private RadioGroup seletor_unidades;
    private TextView tex_altura;
    private TextView tex_largura;
    private TextView tex_comprimento;
    private TextView tex_espessura;
    private TextView tex_temperatura;
    private ProgressDialog dialog;
    /**
     * These static fields are shared between the UI thread and the background task, and they keep
     * their values across runs.
     */
    static double h, w, l, t, Te, Ti, hi, he;
    static double Tc, Ts, Tpe, Tpi, Tpe1;
    static double Kp, ro, cp, tef, V, Prar, var, Kar, Q, Qtot;
    static double[] vetorv = new double[6];
    static double[] vetorp = new double[6];
    static double[] vetort = new double[3];
    static double Fpc, qi, qe, erro1, erro2, q, tt, Kt, Fps;
    static double Ajv, A, Vol;
    static int j, unidade, janela, ambiente, check_duplo, alerta, check_iso, check_id, check_ved, check_a;
    static double Fiso;
    private GoogleApiClient client;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        tex_altura = (TextView) findViewById(R.id.in_altura);
        tex_largura = (TextView) findViewById(R.id.in_largura);
        tex_comprimento = (TextView) findViewById(R.id.in_comprimento);
        tex_espessura = (TextView) findViewById(R.id.in_espessura);
        tex_temperatura = (TextView) findViewById(R.id.in_temperatura);

        unidade = 0;

        seletor_unidades = (RadioGroup) findViewById(R.id.radioGroup_3);
        // This only swaps label text and the unidade flag. Values already typed are not converted.
        seletor_unidades.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.si) {
                    tex_altura.setText(getText(R.string.texto_altura));
                    unidade = 0;  //opção SI
                } else {
                    tex_altura.setText(getText(R.string.texto_altura_eng));
                    unidade = 1;  //opção ENGLISH SYSTEM
                }
                if (checkedId == R.id.si) {
                    tex_largura.setText(getText(R.string.texto_largura));
                } else {
                    tex_largura.setText(getText(R.string.texto_largura_eng));
                }
                if (checkedId == R.id.si) {
                    tex_comprimento.setText(getText(R.string.texto_comprimento));
                } else {
                    tex_comprimento.setText(getText(R.string.texto_comprimento_eng));
                }
                if (checkedId == R.id.si) {
                    tex_espessura.setText(getText(R.string.texto_espessura));
                } else {
                    tex_espessura.setText(getText(R.string.texto_espessura_eng));
                }
                if (checkedId == R.id.si) {
                    tex_temperatura.setText(getText(R.string.texto_temperatura));
                } else {
                    tex_temperatura.setText(getText(R.string.texto_temperatura_eng));
                }
            }
        });

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    public void cliqueBotao(View view) {
        // Options come from the launching intent on every click. Any missing extra reads as 0.
        Intent intent = getIntent();
        ambiente = intent.getIntExtra("ambiente_selec", 0);
        check_ved = intent.getIntExtra("vedacao_selec", 0);
        check_id = intent.getIntExtra("idade_selec", 0);
        check_iso = intent.getIntExtra("isolamento_selec", 0);
        check_a = intent.getIntExtra("area_selec", 0);
        check_duplo = intent.getIntExtra("duplo_selec", 0);
        janela = intent.getIntExtra("janela_radio", 0);


        try {
            numeroin = (EditText) findViewById(R.id.in_h);
            h = Double.parseDouble(numeroin.getText().toString());

            numeroin = (EditText) findViewById(R.id.in_w);
            w = Double.parseDouble(numeroin.getText().toString());

            numeroin = (EditText) findViewById(R.id.in_l);
            l = Double.parseDouble(numeroin.getText().toString());

            numeroin = (EditText) findViewById(R.id.in_t);
            t = Double.parseDouble(numeroin.getText().toString());

            numeroin = (EditText) findViewById(R.id.in_T);
            Te = Double.parseDouble(numeroin.getText().toString());

            // The typed values are interpreted by the unit choice at click time. For example, 10
            // ft becomes 3.048 m, 2 in becomes 5.08 cm, and 50 °F becomes 10 °C.
            if (unidade == 1) {
                h = h / 3.28084; //conversão de ft para m
                w = w / 3.28084; //conversão de ft para m
                l = l / 3.28084; //conversão de ft para m
                t = t * 2.54; //conversão de in para centímetros
                Te = (Te - 32) * 5 / 9; //conversão de °F para °C
            }

            // Ti is fixed at 293 K, which is 20 °C. An outside temperature at or above that only
            // warns the user, and alerta = 1 keeps the task from starting.
            if (Te >= 20.0) {
                alerta = 1;
                AlertDialog msg = new AlertDialog.Builder(this).create();
                msg.setMessage(getString(R.string.msg_temperatura));
                msg.show();
            }

        } catch (Exception e) {
            // A blank or non-numeric field makes parseDouble throw. Setting alerta here blocks the
            // calculation for this click.
            alerta = 1;
            AlertDialog msg = new AlertDialog.Builder(this).create();
            msg.setMessage(getString(R.string.msg_errodados));
            msg.show();

        }

        if (alerta != 1) {
            Calculos calculo = new Calculos();
            calculo.execute();  //inicia os cálculos em segundo plano
        }

        // The flag is reset after every click, so the next attempt starts without a stale block.
        alerta = 0; //retorno ao valor padrão
    }


    public class Calculos extends AsyncTask<Double, Void, Double> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = ProgressDialog.show(Main3Activity.this,
                    getString(R.string.msg_calculando),
                    getString(R.string.msg_aguarde), true);  //inicialização da caixa de diálogo
            // The dialog is indeterminate and non-cancelable, and it stays until onPostExecute
            // dismisses it.
            dialog.setCancelable(false); //desabilitar o botão cancelar da caixa de diálogo
        }

        @Override
        protected Double doInBackground(Double... valor) {

            //cálculos executados na thread em segundo plano

            Te = Te + 273; //conversão para Kelvins
            Ti = 293.0; //temperatura interna igual a 20 graus celsius
            Tpe = Te; //temperatura inicial é igual a temperatura externa
            Tpi = Te; //temperatura inicial é igual a temperatura externa
            // Sky temperature fitted to Te in Kelvin. For example, Te = 273 K gives 0.027*74529 -
            // 13.635*273 + 1951.9 ≈ 241.8 K.
            Tc = 0.027 * Math.pow(Te, 2) - 13.635 * Te + 1951.9; //ajuste quadrático em função da temperatura externa
            Ts = Te; //suposição de que a temperatura do céu é a mesma do ambiente externo
            Prar = 0.7; //número de Prandtl do ar
            var = 15.0 * Math.pow(10.0, -6.0); //viscosidade cinemática do ar
            Kar = 26.0 * Math.pow(10.0, -3.0); //condutividade térmica do ar
            Kp = 0.60; //condutividade térmica da parede
            cp = 1007.0; //calor específico do ar
            ro = 1.16; //massa específica do ar
            // Thickness in centimetres, as entered or converted from inches. Every use divides it
            // by 100 to get metres.
            tef = 1.0 * t;
            V = 2.8; //valor padrão adotado
            erro2 = 1.0; //inicialização
            erro1 = 1.0; //inicialização
            j = 0; //primeira repetição: paredes; segunda: vidros

            switch (check_a) {
                case 0: //30% a 70%

                    Fpc = 0.6;
                    Fps = 0.4;
                    break;
                case 1: //70% a 30%

                    Fpc = 0.4;
                    Fps = 0.6;
                    break;
                default:
                    break;
            }

            switch (janela) {
                case 0: //área envidraçada até 30%

                    Ajv = 0.3;
                    break;
                case 1: //área envidraçada entre 30 e 50%

                    Ajv = 0.5;
                    break;
                case 2: //área envidraçada acima de 50%

                    Ajv = 0.7;
                    break;
            }


            while (j != 2) {

                hi = 1.31 * Math.pow((Ti - Tpi), 0.33); //obtenção do coeficiente de convecção na face interna da parede
                // Turbulent flat-plate correlation 0.037 Re^0.8 Pr^(1/3) k/L with Re = V*l/var.
                // For example, l = 10 m gives Re = 2.8*10/15e-6 ≈ 1.87e6. l must be non-zero.
                he = 0.037 * Math.pow(((V * l) / var), 0.8) * Math.pow(Prar, 0.333) * (Kar / l); //obtenção do coeficiente de convecção na face externa da parede

                //Cálculo inicial dos fluxos
                //COMENTÁRIO: A linha de código a seguir corresponde ao cálculo do fluxo de calor na face interna da parede,
                // contabilizando o efeito do isolamento térmico e da câmara de ar para o caso da ausência de colchão de ar
                qi = (Kp / (tef / 100.0)) * ((hi * (tef / 100.0) * Ti + Kp * Tpe) / (hi * (tef / 100.0) + Kp) - Tpe);
                qe = he * (Tpe - Te) + Fpc * 5.67 * Math.pow(10, -8) * (Math.pow(Tpe, 4) - Math.pow(Tc, 4)) + Fps * Math.pow(10, -8) * (Math.pow(Tpe, 4) - Math.pow(Ts, 4));

                // The outer loop alternates two steps. The inner solve fixes Tpe for the smaller
                // flux, then Tpi, hi and qi are recomputed from it. It repeats until qe and qi
                // agree within 0.01%. Math.pow of a negative base with exponent 0.33 gives NaN, so
                // hi stays finite only while Tpi < Ti.
                while (erro1 > 0.0001) //quando o erro fica abaixo de 0,01%, interrompe-se o processo iterativo
                {
                    //ITERAÇÃO DE PAREDES
                    q = Math.min(qi, qe); //determina o menor dos fluxos, selecionando valor de convergência para a temperatura-parede externa através de Newton-Raphson
                    erro2 = 1.0; //inicialização
                    Tpe = Ti; //esse valor é atualizado durante o loop

                    while (erro2 > 0.0001) //quando o erro fica abaixo de 0,01%, interrompe-se o processo iterativo
                    {

                        // Newton-Raphson step on the outer-face balance f(Tpe) = he(Tpe-Te) +
                        // radiation - q, divided by its derivative. It starts from Tpe = Ti and
                        // stops when qe matches the target q within 0.01%.
                        Tpe1 = Tpe - ((he * (Tpe - Te) + Fpc * 5.67 * Math.pow(10, -8) * (Math.pow(Tpe, 4) - Math.pow(Tc, 4)) + Fps * Math.pow(10, -8) * (Math.pow(Tpe, 4) - Math.pow(Ts, 4)) - q) / (4.0 * Fpc * 5.67 * Math.pow(10, -8) * Math.pow(Tpe, 3) + 4.0 * Fps * 5.67 * Math.pow(10, -8) * Math.pow(Tpe, 3) + he)); //aplicação do método de Newton-Raphson e incluindo efeito do ganho de calor por radiação
                        Tpe = Tpe1; //atualização do valor da temperatura de parede externa
                        qe = he * (Tpe - Te) + Fpc * 5.67 * Math.pow(10, -8) * (Math.pow(Tpe, 4) - Math.pow(Tc, 4)) + Fps * Math.pow(10, -8) * (Math.pow(Tpe, 4) - Math.pow(Ts, 4));
                        erro2 = Math.abs((qe - q) / qe);
                    }

                    //COMENTÁRIO: As duas linhas a seguir são usadas para calcular novos valores de temperatura-parede interna e coeficiente de convecção natural, usando os valores atualizados da temperatura-parede externa
                    Tpi = Tpe + (q * (tef / 100.0)) / Kp;
                    hi = 1.31 * Math.pow((Ti - Tpi), 0.33);

                    //COMENTÁRIO: A linha de código a seguir corresponde ao cálculo do fluxo de calor na face interna da parede,
                    //contabilizando o efeito do isolamento térmico e da câmara de ar (novamente, para o caso de ausência de colchão de ar)
                    qi = (Kp / (tef / 100.0)) * ((hi * (tef / 100.0) * Ti + Kp * Tpe) / (hi * (tef / 100.0) + Kp) - Tpe);
                    qe = he * (Tpe - Te) + Fpc * 5.67 * Math.pow(10, -8) * (Math.pow(Tpe, 4) - Math.pow(Tc, 4)) + Fps * Math.pow(10, -8) * (Math.pow(Tpe, 4) - Math.pow(Ts, 4));
                    erro1 = Math.abs((qe - qi) / qe);
                }

                // Indices 0-2 hold the flux, Tpi and Tpe from the iterative solve. Indices 3-5
                // hold the same values from the stepping search. Pass j = 0 fills vetorp and pass
                // j = 1 fills vetorv.
                if (j != 1) {
                    vetorp[0] = Math.max(qi, qe);
                    vetorp[1] = Tpi;
                    vetorp[2] = Tpe;
                } else {
                    vetorv[0] = Math.max(qi, qe);
                    vetorv[1] = Tpi;
                    vetorv[2] = Tpe;
                }

                Tpe = Te; //temperatura inicial é igual a temperatura externa
                erro1 = 1.0; //inicialização

                // Plain stepping search. Tpe only ever rises, by 0.01% per step while the error is
                // above 10%, for example 0.027 K at 273 K, and then by 0.001%. Stepping before
                // computing keeps Tpe above Te, so qe is never zero in the division.
                while (erro1 > 0.01) //quando erro é de apenas 1%, interrompe-se o processo iterativo
                {
                    //ITERAÇÃO DE JANELAS
                    if (erro1 > 0.1) {
                        Tpe = Tpe * 1.0001; //passo maior enquanto o erro é grande
                    } else {
                        Tpe = Tpe * 1.00001; //passo menor perto da convergência
                    }

                    //COMENTÁRIO: As linhas a seguir determinam os fluxos de calor na face interna e externa da Janela e atualizam os valores de Tpi e Tpe
                    Tpi = (hi * (tef / 100.0) * Ti + Kp * Tpe) / (hi * (tef / 100.0) + Kp);
                    hi = 1.31 * Math.pow((Ti - Tpi), 0.33);
                    he = 1.31 * Math.pow((Tpe - Te), 0.33);
                    qi = hi * (Ti - Tpi);
                    qe = he * (Tpe - Te);

                    erro1 = Math.abs((qe - qi) / qe);
                }

                if (j != 1) {
                    vetorp[3] = Math.max(qi, qe);
                    vetorp[4] = Tpi;
                    vetorp[5] = Tpe;
                } else {
                    vetorv[3] = Math.max(qi, qe);
                    vetorv[4] = Tpi;
                    vetorv[5] = Tpe;
                }

                // These values are for the second pass. tef stays in centimetres, because the flux
                // formulas divide it by 100. Single glass is 0.5 cm with Kp 0.79. Double glass is
                // 1.5 cm with the conductivity of air.
                switch (check_duplo) {
                    case 0: //simples

                        tef = 1.0 / 2.0;
                        Kp = 0.79;
                        break;
                    case 1: //duplo

                        tef = 2.0 / 2.0 + 0.5;
                        Kp = Kar;
                        break;
                    default:
                        break;
                }
                j = j + 1; //a segunda repetição usa os valores dos vidros
            }

            //ITERAÇÃO DE TELHADO
            Tpe = Te; //temperatura inicial é igual a temperatura externa
            tt = 20.0; //valor padrão
            Kt = 0.9;
            erro1 = 1.0; //inicialização

            while (erro1 > 0.01) //quando erro é de apenas 1%, interrompe-se o processo iterativo
            {
                if (erro1 > 0.1) {
                    Tpe = Tpe * 1.0001; //passo maior enquanto o erro é grande
                } else {
                    Tpe = Tpe * 1.00001; //passo menor perto da convergência
                }
                // This uses the roof thickness tt in centimetres and the conductivity Kt. The
                // starting hi carries over from the last window pass.
                Tpi = (hi * (tt / 100.0) * Ti + Kt * Tpe) / (hi * (tt / 100.0) + Kt);
                hi = 1.52 * Math.pow((Ti - Tpi), 0.33);
                he = 1.52 * Math.pow((Tpe - Te), 0.33);
                qi = hi * (Ti - Tpi);
                qe = he * (Tpe - Te);
                erro1 = Math.abs((qe - qi) / qe);
            }

            //TELHADO
            vetort[0] = Math.max(qi, qe);
            vetort[1] = Tpi;
            vetort[2] = Tpe;

            if (check_iso == 1) {
                Fiso = 0.7; //fator de redução de 30% pode ser modificado aqui
            } else {
                Fiso = 1.0;
            }

            // Each term is a face area (h*l, h*w, or l*w for the roof) times a stored flux. Ajv
            // splits a face between opaque and glazed parts. Fiso scales the opaque and roof terms
            // but never the vetorv terms.
            if (ambiente == 0) { //1 ou 2 aberturas
                Q = (2.0) * Fiso * (h * l) * vetorp[3] + (2.0) * ((Fiso * (h * w) * Ajv * vetorp[3]) + (h * w) * (1.0 - Ajv) * vetorv[3]) + Fiso * (l * w) * vetort[0];
            }
            if (ambiente == 1) { //3
                Q = (Fiso * (h * l) * Ajv * vetorp[0]) + (h * l) * (1.0 - Ajv) * vetorv[0] + (2.0) * Fiso * (h * w) * vetorp[3] + Fiso * (h * l) * vetorp[3] + Fiso * (l * w) * vetort[0];
            }
            if (ambiente == 2) { //4
                Q = Fiso * (h * l) * Ajv * vetorp[0] + (h * l) * (1.0 - Ajv) * vetorv[0] + (Fiso * (h * w) * Ajv * vetorp[0] + (h * w) * (1.0 - Ajv) * vetorv[0]) + Fiso * (h * l) * vetorp[3] + Fiso * (h * w) * vetorp[3] + Fiso * (l * w) * vetort[0];
            }
            if (ambiente == 3) { //5
                Q = (Fiso * (h * l) * Ajv * vetorp[0]) + (h * l) * (1.0 - Ajv) * vetorv[0] + (Fiso * (h * w) * Ajv * vetorp[0] + (h * w) * (1.0 - Ajv) * vetorv[0]) + Fiso * (h * l) * vetorp[0] + Fiso * (h * w) * vetorp[3] + Fiso * (l * w) * vetort[0];
            }
            if (ambiente == 4) { //2
                Q = (Fiso * ((2.0 * w) + (2.0 * l)) * h * Ajv * vetorp[0] + (((2.0 * w) + (2.0 * l)) * h * (1.0 - Ajv) * vetorv[0])) + Fiso * (l * w) * vetort[0];
            }

            A = w * l; //área do piso da residência
            Vol = A * h; //volume da residência

            // The ventilation load is n*Vol*ro/3600 kg/s times cp*(Ti-Te), with n = 0.5, 1 or 2
            // air changes per hour. For example, Vol = 100 m³ and n = 1 give 0.0322 kg/s, and at
            // 20 K that is about 649 W.
            if (check_ved == 1 && check_id == 1) { //vedação boa e idade >= 5 anos
                Qtot = Q + (0.5 * Vol * ro / 3600.0) * cp * (Ti - Te);
            }
            if (check_ved == 0 && check_id == 1) { //vedação ruim e idade >= 5 anos
                Qtot = Q + (1.0 * Vol * ro / 3600.0) * cp * (Ti - Te);
            }
            if (check_ved == 1 && check_id == 0) { //vedação boa e idade < 5 anos
                Qtot = Q + (1.0 * Vol * ro / 3600.0) * cp * (Ti - Te);
            }
            if (check_ved == 0 && check_id == 0) { //vedação ruim e idade < 5 anos
                Qtot = Q + (2.0 * Vol * ro / 3600.0) * cp * (Ti - Te);
            }
            // Results travel only through the static fields. onPostExecute runs on the UI thread
            // after this method and reads them there.
            return null;
        }


        //Ativa método para entrar com valores na Activity seguinte
        @Override
        protected void onPostExecute(Double s) {
            super.onPostExecute(s);
            dialog.dismiss(); //fecha a caixa de diálogo ao fim dos cálculos
            Intent tela_output = new Intent(Main3Activity.this, Main4Activity.class);
            // The start goes through the application context rather than an Activity, so Android
            // requires the new-task flag.
            tela_output.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tela_output.putExtra("potencia_total", Qtot);
            tela_output.putExtra("area", A);
            tela_output.putExtra("volume", Vol);
            // Te was shifted by 273 in doInBackground, so this value is in Kelvin, not in the unit
            // the user typed.
            tela_output.putExtra("temp_externa", Te);
            tela_output.putExtra("temp_interna", Ti);
            tela_output.putExtra("altura", h);
            tela_output.putExtra("largura", w);
            tela_output.putExtra("comprimento", l);
            tela_output.putExtra("sis_unidade", unidade);
            getApplicationContext().startActivity(tela_output); //abre a tela de resultados
        }
    }

    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Main3 Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // start must follow connect, and end must come before disconnect in onStop.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}

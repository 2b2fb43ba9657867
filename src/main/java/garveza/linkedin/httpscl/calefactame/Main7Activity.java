package garveza.linkedin.httpscl.calefactame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

/**
 * Collects room options as 0/1 flags plus a window size code, and forwards them with the room type
 * to Main3Activity.
 */
public class Main7Activity extends AppCompatActivity {

    private int ambiente;   //Variável para o tipo de ambiente
    RadioGroup seletor; //seletor para a opção de tamanho de janela

    //Valores iniciais das opções
    private int check_ved = 1;
    private int check_iso;
    private int check_id;
    private int check_a = 1;
    private int check_duplo;
    private int janela = 1;

    @Override   //Rotina de desenvolvimento da tela de Opções ambientais
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main7);

        //Se a variável de ambiente chegou sem valor considera padrão
        Intent intent = getIntent();
        // A missing extra falls back to room type 0.
        ambiente = intent.getIntExtra("ambiente_selec", 0);


        // cria o componente seletor de tamanho de janela
        seletor = (RadioGroup) findViewById(R.id.selc_radiogroup);
        //   cria um observador
        seletor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //   recebe a seleção ao ouvinte
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                //  verifica qual tamanho de janela foi selecionado pelo usuário
                    if (checkedId == R.id.radio_janela_grande) {
                        // Window codes: 0 large, 1 medium, 2 small.
                        janela = 0;
                    }
                    if (checkedId == R.id.radio_janela_media) {
                        janela = 1;
                    }
                    if (checkedId == R.id.radio_janela_pequena) {
                        janela = 2;
                    }
                } catch (Exception e){
            }
            }
        });
        }

    //Rotina para lidar com as opções múltiplas de CheckBox
    public void marcaopcao (View view){
        // The cast assumes this handler is attached only to CheckBox views.
        boolean marcado = ((CheckBox) view).isChecked();

        // Ids not listed here leave every flag unchanged.
        switch(view.getId()){
            case R.id.ckeck_jan_portas_:
                if (marcado) {
                    check_ved = 1;
                }else {
                check_ved = 0;}
                break;
            case R.id.check_isolamento:
                if (marcado) {
                    check_iso = 1;
                } else {
                    check_iso = 0;
                }
                break;
            case R.id.check_tempo:
                if (marcado) {
                    check_id = 1;
                } else {
                    check_id = 0;
                }
                break;
            case R.id.check_area:
                if (marcado) {
                    check_a = 1;
                } else {
                    check_a = 0;
                }
                break;
            case R.id.check_vidro_duplo:
                if (marcado) {
                    check_duplo = 1;
                } else {
                    check_duplo = 0;
                }
                break;
        }
    }
    //Envio da dados para a tela de inputs
    public void cliqueBotao(View view) {

        // Keys must match what Main3Activity reads. Every option is sent as an int, and each flag
        // is 0 or 1.
        Intent tela_input = new Intent (this, Main3Activity.class);
        tela_input.putExtra("ambiente_selec", ambiente);    //tipo de ambiente
        tela_input.putExtra("vedacao_selec", check_ved);     //opção de vedação de janelas e portas
        tela_input.putExtra("idade_selec", check_id);       //opção de idade
        tela_input.putExtra("isolamento_selec", check_iso);  //opção de isolamento
        tela_input.putExtra("area_selec", check_a);         //opção de área
        tela_input.putExtra("duplo_selec", check_duplo);  //opção de vidro duplo
        tela_input.putExtra("janela_radio", janela);  //tamanho da janela
        startActivity(tela_input);
    }
}

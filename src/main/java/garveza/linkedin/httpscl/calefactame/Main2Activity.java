package garveza.linkedin.httpscl.calefactame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

/**
 * Screen for picking one of five room types, numbered 0 to 4. The choice goes to Main7Activity as
 * the int extra "ambiente_selec".
 */
public class Main2Activity extends AppCompatActivity {

    private RadioGroup seletor;
    private int ambiente;

    //define as rotinas de criação da tela de seleção
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        //  Cria componentes seletores de tipo de ambiente
        seletor = (RadioGroup) findViewById(R.id.radioGroup);
        //  Carrega a imagem do ambiente padrão na interface de seleção de ambiente
        ImageView azulejo = (ImageView) findViewById(R.id.img);
        // The preview image and ambiente must start in agreement. p2 matches the default value 2
        // set below, so pressing the button without touching the selector sends 2.
        azulejo.setImageResource(R.drawable.p2);
        //  Define o ambiente 2 como selecionado por padrão
        ambiente = 2;
        //  Cria um observador para verificar qual ambiente foi escolhido pelo usuário
        seletor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override   //  Recebe a seleção ao ouvinte e realiza a ação determinada
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to one image pN and one value N. A new room type needs its
                // own branch here, with a matching drawable and id.
                if (checkedId == R.id.ambiente0) {
                    ImageView azulejo = (ImageView) findViewById(R.id.img);
                    azulejo.setImageResource(R.drawable.p0);
                    ambiente = 0;
                }
                if (checkedId == R.id.ambiente1) {
                    ImageView azulejo = (ImageView) findViewById(R.id.img);
                    azulejo.setImageResource(R.drawable.p1);
                    ambiente = 1;
                }
                if (checkedId == R.id.ambiente2) {
                    ImageView azulejo = (ImageView) findViewById(R.id.img);
                    azulejo.setImageResource(R.drawable.p2);
                    ambiente = 2;
                }
                if (checkedId == R.id.ambiente3) {
                    ImageView azulejo = (ImageView) findViewById(R.id.img);
                    azulejo.setImageResource(R.drawable.p3);
                    ambiente = 3;
                }
                if (checkedId == R.id.ambiente4) {
                    ImageView azulejo = (ImageView) findViewById(R.id.img);
                    azulejo.setImageResource(R.drawable.p4);
                    ambiente = 4;
                }
            }
        });
    }
    //  Método que realiza a transferência de tela de seleção para a tela de inputs
    public void cliqueBotao(View view) {
        //  Verifica se o ambiente foi selecionado pelo usuário
        if((ambiente == 1)||(ambiente == 2)||(ambiente == 3)||(ambiente == 4)||(ambiente == 0)) {
            //  Cria objetos para transferir o ambiente como int
            Intent tela_input = new Intent(this, Main7Activity.class);
            // This key must match the one Main7Activity reads. There, a missing extra falls back
            // to 0, not to the default 2 used here.
            tela_input.putExtra("ambiente_selec", ambiente);
            //  Vai para a tela de seleção de características e inputs por ambiente
            startActivity(tela_input);
        }
        else{   //caso o ambiente não esteja selecionado uma janela alerta será exibida ao usuário
            AlertDialog msg = new AlertDialog.Builder(this).create();
            msg.setMessage(getString(R.string.msg_ambiente));
            msg.show();
        }
    }

}

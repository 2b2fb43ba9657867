/*
 * Robolectric checks of the room-type screen. The first test resolves the manifest's launch intent
 * and builds whatever activity it names, proving that Main2Activity is the entry screen with type
 * 2 preselected and its picture shown. The second test clicks all five radios in turn. Both press
 * the button and read the started intent from the activity's shadow. imagem reports which drawable
 * resource the picture was loaded from.
 */
package garveza.linkedin.httpscl.calefactame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void launcherOpensRoomTypeScreenWithTypeTwo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> classe =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity tela = Robolectric.buildActivity(classe, launch).setup().get();

        assertEquals(Main2Activity.class, tela.getClass());
        assertTrue(((RadioButton) tela.findViewById(R.id.ambiente2)).isChecked());
        assertEquals(R.drawable.p2, imagem(tela));
        tela.findViewById(R.id.botao).performClick();
        assertEquals(2, shadowOf(tela).getNextStartedActivity().getIntExtra("ambiente_selec", -1));
    }

    @Test
    public void eachRoomTypeShowsItsImageAndGoesToOptions() {
        Main2Activity tela = Robolectric.buildActivity(Main2Activity.class).setup().get();
        int[] radios = {R.id.ambiente0, R.id.ambiente1, R.id.ambiente2, R.id.ambiente3, R.id.ambiente4};
        int[] imagens = {R.drawable.p0, R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4};
        for (int i = 0; i < radios.length; i++) {
            tela.findViewById(radios[i]).performClick();
            assertEquals(imagens[i], imagem(tela));
            tela.findViewById(R.id.botao).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // start caused by its own click.
            Intent opcoes = shadowOf(tela).getNextStartedActivity();
            assertEquals(Main7Activity.class.getName(), opcoes.getComponent().getClassName());
            // The -1 default keeps a missing extra from passing for type 0.
            assertEquals(i, opcoes.getIntExtra("ambiente_selec", -1));
        }
    }

    private static int imagem(Activity tela) {
        return shadowOf(((ImageView) tela.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
    }
}

/*
 * Shows a debug panel whose single label lists heap figures, the display size, every network
 * address and the JVM system properties. onUpdate rebuilds the whole text each time it runs, and
 * the GC and Refresh handlers call update() afterwards. The Force close handler throws instead of
 * doing any work.
 */
package lorvario.common.gdx.api.screen.impl.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import lorvario.common.api.layout.Layout;
import lorvario.common.api.system.SystemApi;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.api.view.impl.GdxView;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.StringHelper;

@Layout
public class SystemView extends GdxView {

    @Autowired
    public SystemApi systemApi;

    @GdxLabel(skin = "system")
    public Label infoLabel;

    @Click
    @GdxButton(skin = "system", text = "Force close")
    public TextButton fcButton;

    @Click
    @GdxButton(skin = "system", text = "GC")
    public TextButton gcButton;

    @Click
    @GdxButton(skin = "system", text = "Refresh")
    public TextButton refreshButton;

    @Override
    protected void onUpdate() {
        super.onUpdate();

        StringHelper sh = StringHelper.getInstance();
        Runtime runtime = Runtime.getRuntime();
        StringBuilder sb = new StringBuilder();
        // free is the unused part of the current heap, total the current heap size and max the
        // limit the heap may grow to.
        sb.append(">>> Memory: free=").append(sh.getLengthFormatted(runtime.freeMemory()));
        sb.append(", total=").append(sh.getLengthFormatted(runtime.totalMemory()));
        sb.append(", max=").append(sh.getLengthFormatted(runtime.maxMemory())).append("\r\n");
        sb.append(">>> Graphics: ").append(Gdx.graphics.getWidth()).append("x").append(Gdx.graphics.getHeight()).append("\r\n");

        // A failure while listing interfaces is only logged, so the label still shows memory,
        // graphics and properties; addresses read before the failure stay in the text.
        try {
            sb.append(">>> Net addresses:\r\n");
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    String addr = address.getHostAddress();
                    sb.append(addr).append("\r\n");
                }
            }
            sb.append("\r\n");
        } catch (Exception e) {
            log.error("Failed to acquire network interfaces", e);
        }

        sb.append(">>> System parameters:\r\n").append(StringHelper.toString(System.getProperties(), true));

        infoLabel.setText(sb.toString());
    }

    public void fcButtonClick() {
        // Throws an unchecked exception out of the click handler; nothing here catches it.
        throw new RuntimeException("Force close");
    }

    public void gcButtonClick() {
        // System.gc is only a request to the JVM; update() follows so the memory line is read
        // after the collection attempt.
        System.gc();
        update();
    }

    public void refreshButtonClick() {
        update();
    }
}

/*
 * Builds the services screen: three switches for the intelligent, air and web services, each with
 * a help button, inside a scroll view. onCreateView sets each switch's starting state from
 * AppSettings or ServiceController and attaches a listener built with this fragment. It also hands
 * the air switch to AirService through a static field. buildServerUrl picks a local IPv4 address
 * and joins it with the configured port, and fullScroll scrolls the view down after a delay.
 */
package com.syderia.intellidict.modules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.kyleduo.switchbutton.SwitchButton;
import com.syderia.intellidict.R;
import com.syderia.intellidict.services.AirService;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import unnamed.TranslationToggleListener;
import unnamed.AirServiceToggleListener;
import unnamed.WebServiceToggleListener;
import unnamed.IntelligentServiceHelpClickListener;
import unnamed.FloatingHelpClickListener;
import unnamed.WebHelpClickListener;
import unnamed.ScrollServicesToBottomRunnable;
import unnamed.AppSettings;
import unnamed.ServiceController;

public class FragmentTranslationServices extends Fragment {
    private View rootView;
    private SwitchButton webServiceSwitch, intelligentSwitch, airSwitch;
    private View airHelpButton, webHelpButton, intelligentHelpButton;
    private Context hostContext;

    private ScrollView scrollView;

    /**
     * Assigned in onCreate, so it refers to the most recently created instance.
     */
    public static FragmentTranslationServices LiveInstance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LiveInstance = this;
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onAttach(Activity activity) {
        // Kept as the Context for the ServiceController checks in onCreateView, which runs after
        // onAttach.
        hostContext = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_translation_services, container, false);

        intelligentSwitch = (SwitchButton) rootView.findViewById(R.id.switch_intelligent);
        intelligentSwitch.setOnCheckedChangeListener(new TranslationToggleListener(this));

        boolean serviceState = ServiceController.isIntelligentServiceRunning(hostContext);
        boolean settingState = AppSettings.isIntelligent();

        // Across the four branches, the switch ends up checked exactly when settingState is true,
        // so whether the service is running does not change the result.
        if (serviceState && settingState) intelligentSwitch.setChecked(true);
        else if (serviceState && settingState == false)
            intelligentSwitch.setChecked(false);
        else if (serviceState == false && settingState)
            intelligentSwitch.setChecked(true);
        else if (serviceState == false && settingState == false)
            intelligentSwitch.setChecked(false);

        airSwitch =  (SwitchButton) rootView.findViewById(R.id.switch_air);
        airSwitch.setOnCheckedChangeListener(new AirServiceToggleListener(this));

        // Stores the switch in a static field of AirService, which gives that class a reference to
        // this view.
        AirService.toggleButton = airSwitch;

        if (AppSettings.isAirService()) airSwitch.setChecked(true);
        else airSwitch.setChecked(false);

        webServiceSwitch = (SwitchButton) rootView.findViewById(R.id.switch_webservice);
        webServiceSwitch.setOnCheckedChangeListener(new WebServiceToggleListener(this));

        // Unlike the other two switches, this one reflects only whether the web service is
        // running, not a setting.
        if (ServiceController.isWebServiceRunning(hostContext)) webServiceSwitch.setChecked(true);
        else webServiceSwitch.setChecked(false);

        scrollView = (ScrollView) rootView.findViewById(R.id.main_scroll);

        intelligentHelpButton = rootView.findViewById(R.id.btn_intelligent_help);
        intelligentHelpButton.setOnClickListener(new IntelligentServiceHelpClickListener(this));

        airHelpButton = rootView.findViewById(R.id.btn_air_help);
        airHelpButton.setOnClickListener(new FloatingHelpClickListener(this));

        webHelpButton = rootView.findViewById(R.id.btn_web_help);
        webHelpButton.setOnClickListener(new WebHelpClickListener(this));

        return rootView;
    }

    /**
     * Gets the web servers address for HTTP access
     * @return String
     */
    public static String buildServerUrl() {
        // ip stays null if no non-loopback IPv4 address is found on any interface.
        String ip = null;
        String serverURL = null;

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (inetAddress.isLoopbackAddress() == false && inetAddress instanceof Inet4Address) {
                        String addr = inetAddress.getHostAddress();
                        if (addr.length() > 8) {
                            if (addr.substring(0, 7).equals("192.168")) ip = addr;
                            else ip = (ip == null) ? addr : ip;
                        }
                        else
                            ip = (ip == null) ? addr : ip;
                    }
                }
            }

            serverURL = "http://" + ip + ":" + AppSettings.getServerPort();

        } catch (SocketException e) {
            System.out.println(e.toString());
            serverURL = "";
        }
        return serverURL;
    }

    public void fullScroll() {
        // The scroll runs 500 ms later through a runnable built with this fragment.
        scrollView.postDelayed(new ScrollServicesToBottomRunnable(this), 500);
    }

    public static ScrollView getScrollView(FragmentTranslationServices services) {
        return services.scrollView;
    }
}

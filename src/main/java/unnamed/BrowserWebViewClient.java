package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.syderia.IntelliDictBrowser.ui.components.CustomWebView;
import com.syderia.intellidict.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.UnsupportedMimeTypeException;
import org.jsoup.helper.StringUtil;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Tag;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

public final class BrowserWebViewClient extends WebViewClient
{
	/**
	 * Whole-URL, case-insensitive match for http/https/file URLs with "://" and
	 * inline/data/about/javascript URLs with ":". Matching URLs are only handed to another app
	 * when hasBrowsableHandler finds a specific handler.
	 */
	private static final Pattern schemePattern =
	    Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)(.*)");

	/**
	 * Static, so it applies to every client. When false, "a" is put at the front of ignoredTags
	 * and text under links is not wrapped in spans.
	 */
	public static boolean linksAllowed = false;
	/**
	 * Cache shared by all instances. It holds the rewritten HTML of the last source in
	 * lastSourceHtml and is reused while the fetched source is unchanged. Both are read and
	 * written under the class lock.
	 */
	private static String processedHtml = "";
	private static String lastSourceHtml = "";

    /**
     * Kept from onFormResubmission so the dialog listeners can send one of them later. Each call
     * replaces the previous pair.
     */
    Message dontResendMessage;
    Message resendMessage;
    /**
     * Sent as the User-Agent on Jsoup fetches.
     */
    String userAgent = "";

	BrowserHost host;
	
	public BrowserWebViewClient(BrowserHost host)
	{
		super();
		
		this.host = host;
	}
	
	@Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
        host.notifyPageStarted(view, url);
        
        ((CustomWebView)view).loading = true;
    }
	
	@Override
    public final void onPageFinished(WebView view, String url)
	{
        host.notifyPageFinished(view, url);

        CustomWebView v = (CustomWebView)view;
        // Cleared before the listener runs so the listener sees the page as no longer loading.
        v.loading = false;
        // Called without a null check, so pageFinishedListener must be set before any page loads.
        v.pageFinishedListener.onPageFinished(v, url);
    }
	
	@Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
        // True means an external activity took the URL and the WebView does not load it.
        return handleUrl(url);
    }
	
	/**
     * Notify the host application that an SSL error occurred while loading a
     * resource. The host application must call either handler.cancel() or
     * handler.proceed(). Note that the decision may be retained for use in
     * response to future SSL errors. The default behavior is to cancel the
     * load.
     * 
     * @param view The WebView that is initiating the callback.
     * @param handler An SslErrorHandler object that will handle the user's
     *            response.
     * @param error The SSL error object.
     */
	@Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// Shown in the dialog when the URL is missing or malformed. In that case hostParsed stays
		// false and no stored decision is looked up or applies.
		String host = view.getResources().getString(ParcelUtils.ssl_unknown_host);
		boolean hostParsed = false;
		boolean showDialog = true;
		
		if (error.getUrl() != null)
		{ 
            try 
            {
                // The authority keeps any port, so "example.com:8443" and "example.com" have
                // separate stored decisions.
                host = (new URL(error.getUrl())).getAuthority();
                hostParsed = true;
            } 
            catch (MalformedURLException e) 
            {  
            }
		}
		
		// Check database to see if already accepted.
		if (hostParsed)
		{
    		// 1 means accepted and 2 means rejected. Any other value falls through to the dialog.
    		switch (SslPrefs.getDecision(view.getContext().getContentResolver(), host))
    		{
    		case 1: // accepted before
    			handler.proceed();
    			Toast.makeText(view.getContext(), 
    			               String.format(view.getResources().getString(ParcelUtils.ssl_already_accepted),
    			                          host), Toast.LENGTH_SHORT).show();
    			showDialog = false;
    			break;
    		case 2: // rejected before
    			handler.cancel();
    			Toast.makeText(view.getContext(), 
    			               String.format(view.getResources().getString(ParcelUtils.ssl_already_rejected),
    			                          host), Toast.LENGTH_SHORT).show();
    			showDialog = false;
    			break;
    		}
		}
		
		// We have to ask the user
		if (showDialog)
		{
    		// Passed to both listeners so a remembered decision is stored with its error type.
    		int errorCode = SslPrefs.getErrorType(error);
    		StringBuilder alertMessageBuilder = 
    				new StringBuilder(String.format(view.getResources().getString(ParcelUtils.ssl_warning_message), 
    													  host));
    		alertMessageBuilder.append("\n\n");
    		// fromHtml turns the markup into text. Appending to the StringBuilder keeps the
    		// characters only.
    		alertMessageBuilder.append(Html.fromHtml(SslPrefs.getErrorText(view.getContext(), 
    															 errorCode)));
    		
    		AlertDialog.Builder sslDialogBuilder = new AlertDialog.Builder(view.getContext());
    		
    		sslDialogBuilder.setCancelable(true);
    		sslDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
    		sslDialogBuilder.setTitle(view.getResources().getString(ParcelUtils.ssl_warning_title));
    		sslDialogBuilder.setMessage(alertMessageBuilder.toString());
    		
    		LayoutInflater inflater = LayoutInflater.from(view.getContext());
    	    View checkBoxView = inflater.inflate(Layouts.checkbox_layout, null);
    	    
    	    CheckBox rememberBox = (CheckBox)checkBoxView.findViewById(R.id.remember_checkbox);
    	    sslDialogBuilder.setView(checkBoxView);
    		
    	    sslDialogBuilder.setInverseBackgroundForced(true);    							
    	    // Each button's listener settles the handler by calling proceed or cancel and
    	    // dismisses the dialog; cancelling the dialog cancels the handler.
    	    sslDialogBuilder.setPositiveButton(view.getResources().getString(ParcelUtils.ssl_proceed), 
				 						new SslAllowClickListener(this, rememberBox, view, host, errorCode, handler)); 
    	    SslCancelClickListener cancelListener = new SslCancelClickListener(this, rememberBox, view, host, errorCode, handler);
    	    sslDialogBuilder.setNegativeButton(view.getResources().getString(ParcelUtils.cancel), cancelListener);
    	    sslDialogBuilder.setOnCancelListener(cancelListener);
    	    
    	    AlertDialog sslDialog = sslDialogBuilder.create();
    	    sslDialog.show();
		}
	}
	
	/**
     * Notify the host application to handle an authentication request. The
     * default behavior is to cancel the request.
     * 
     * @param view The WebView that is initiating the callback.
     * @param handler An HttpAuthHandler used to set the WebView's response.
     * @param host The host requiring authentication.
     * @param realm The realm for which authentication is required.
     * @see WebView#getHttpAuthUsernamePassword
     * @see WebView#setHttpAuthUsernamePassword
     */
	@Override
    public final void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler,
        final String host, final String realm)
	{
        String username = null;
        String password = null;
        // Stored credentials are used only when the handler allows reuse, the view exists and
        // exactly two strings come back.
        boolean reuseHttpAuthUsernamePassword =
                handler.useHttpAuthUsernamePassword();

        if (reuseHttpAuthUsernamePassword && view != null) 
        {
            String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
            if (credentials != null && credentials.length == 2) 
            {
                username = credentials[0];
                password = credentials[1];
            }
        }

        // Both values are needed to answer at once. Otherwise the dialog asks, prefilled with
        // whichever value is known.
        if (username != null && password != null) 
        {
            handler.proceed(username, password);
        } 
        else 
        {
            // this.host is the BrowserHost field, because the parameter host (the server name)
            // shadows it.
            LayoutInflater factory = LayoutInflater.from(this.host.getActivity());
            final View v = factory.inflate(Layouts.http_authentication_dialog, null);
            if (username != null) 
            {
                ((EditText) v.findViewById(R.id.username_edit)).setText(username);
            }
            if (password != null) 
            {
                ((EditText) v.findViewById(R.id.password_edit)).setText(password);
            }

            AlertDialog dialog = new AlertDialog.Builder(this.host.getActivity())
                    .setTitle(String.format(this.host.getActivity().getString(ParcelUtils.http_auth_title), host,
                                            realm))
                    .setIcon(android.R.drawable.ic_dialog_alert).setView(v)
                    .setPositiveButton(ParcelUtils.http_auth_confirm,
                            new HttpAuthLoginListener(this, v, host, realm, handler))
                    .setNegativeButton(ParcelUtils.cancel,
                            new HttpAuthCancelClickListener(this, handler))
                    .setOnCancelListener(new HttpAuthCancelListener(this, handler))
                    .create();
            // Opens the soft keyboard with the dialog. Focus is requested after show() so it lands
            // in the username field.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();

            v.findViewById(R.id.username_edit).requestFocus();
        }
    }
	
	/**
     * Asks the user whether the form data should be sent again.
     */
	@Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend)
	{
        // Overwrites any earlier pair. Only the latest resubmission can be answered.
        dontResendMessage = dontResend;
        resendMessage = resend;
        
        new AlertDialog.Builder(host.getActivity())
            .setTitle(ParcelUtils.form_resubmission_title)
            .setMessage(ParcelUtils.form_resubmission_message)
            .setPositiveButton(ParcelUtils.form_resubmission_confirm, new ResendClickListener(this))
            .setNegativeButton(ParcelUtils.cancel, new DontResendClickListener(this))
            .setOnCancelListener(new DontResendCancelListener(this))
            .show();
    }
	
	/**
	 * True only if a matching activity's filter declares at least one data authority and one data
	 * path. GET_RESOLVED_FILTER is needed so info.filter is filled in.
	 */
	private boolean hasBrowsableHandler(Intent intent) 
	{
        List<ResolveInfo> list = host.getActivity().getPackageManager()
                .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list == null || list.size() == 0) 
            return false;
        
        for (ResolveInfo info : list)
        {
            final IntentFilter filter = info.filter;
            if (filter != null && filter.countDataAuthorities() != 0
                    && filter.countDataPaths() != 0) 
            {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * Returns true when another activity took the URL. False lets the WebView load it.
	 */
	private boolean handleUrl(String url)
	{
        Intent intent;

        try 
        {
            // URI_INTENT_SCHEME turns "intent:" URIs into the intent they describe. Other URLs
            // become a VIEW intent on that data.
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
        } 
        catch (URISyntaxException e) 
        {
            Log.w("CustomWebViewClient", "Bad URI " + url + ": " + e.getMessage());
            return false;
        }
        
        // Invoke the Intent if a ResolveActivity is found.
        if (host.getActivity().getPackageManager()
                .resolveActivity(intent, 0) == null)
        {
            // If there is no ResolveActivity try to use the package name.
            String packagename = intent.getPackage();
            if (packagename != null)
            { 
                // No activity resolves, but a package is named: open a market search for it
                // instead.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pname:" + packagename));
                goToMarket.addCategory(Intent.CATEGORY_BROWSABLE);
                
                try
                {
                    host.getActivity().startActivity(goToMarket);
                }
                catch (ActivityNotFoundException ex)
                {
                    // No market app either, so the WebView keeps the URL.
                    return false;
                }
                
                return true;
            }
            else 
            {
                // No apps can handle this intent.
                return false;
            }
        } 
        else 
        {
            // Sanitize the Intent, ensuring web pages can not bypass browser
            // security (only access to BROWSABLE activities).
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Without an explicit component or selector and with BROWSABLE required, only
            // activities that accept browsable intents can be started.
            intent.setComponent(null);
            intent.setSelector(null);
            // Web-style URLs stay in the WebView unless some app declares a specific authority and
            // path for them.
            if (schemePattern.matcher(url).matches() && !hasBrowsableHandler(intent)) 
                return false;
            
            try 
            {
                // Returns false when this activity itself would be the target, so the WebView
                // loads the URL instead.
                if (host.getActivity().startActivityIfNeeded(intent, -1))
                    return true;
            } 
            catch (ActivityNotFoundException ex) 
            {
                // Ignore the error. If no application can handle the URL,
                // eg about:blank, assume the WebView can handle it.
            }
            
            return false;
        }
    }
	
	/**
	 * Returns null to let the WebView load the URL itself. Otherwise the page is fetched with
	 * Jsoup, rewritten, and served from memory. Called off the UI thread, so the notification is
	 * posted to the view.
	 */
	private WebResourceResponse loadInterceptedPage(WebView view, String url)
    {
		view.post(new InterceptNotifyRunnable(this, view));

        // Entries are matched as substrings anywhere in the lower-cased URL, not only at the end.
        // "page.jsp" is skipped because it contains ".js", and ".z" matches "x.zone".
        List<String> blackList = new ArrayList<String>();
        blackList.add(".png");
        blackList.add(".jpg");
        blackList.add(".jpeg");
        blackList.add(".gif");
        blackList.add(".bmp");
        blackList.add(".tiff");
        blackList.add(".cur");
        blackList.add(".ttf");
        blackList.add(".ico");
        blackList.add(".pcx");
        blackList.add(".ps");
        blackList.add(".psd");
        blackList.add(".svg");
        blackList.add(".zip");
        blackList.add(".rar");
        blackList.add(".7z");
        blackList.add(".apk");
        blackList.add(".iso");
        blackList.add(".bin");
        blackList.add(".dll");
        blackList.add(".exe");
        blackList.add(".jar");
        blackList.add(".msi");
        blackList.add(".ocx");
        blackList.add(".tar");
        blackList.add(".gz");
        blackList.add(".z");
        blackList.add(".avi");
        blackList.add(".swf");
        blackList.add(".flv");
        blackList.add(".mp4");
        blackList.add(".mp3");
        blackList.add(".mp2");
        blackList.add(".ogg");
        blackList.add(".mkv");
        blackList.add(".asf");
        blackList.add(".mid");
        blackList.add(".midi");
        blackList.add(".mov");
        blackList.add(".wav");
        blackList.add(".wma");
        blackList.add(".wmv");
        blackList.add(".mpa");
        blackList.add(".mpeg");
        blackList.add(".mpg");
        blackList.add(".doc");
        blackList.add(".docx");
        blackList.add(".xls");
        blackList.add(".xlsx");
        blackList.add(".pdf");
        blackList.add(".latex");
        blackList.add(".dot");
        blackList.add(".dotx");
        blackList.add(".one");
        blackList.add(".pps");
        blackList.add(".ppsx");
        blackList.add(".ppt");
        blackList.add(".pptx");
        blackList.add(".css");
        blackList.add(".xml");
        blackList.add(".xaml");
        blackList.add(".txt");
        blackList.add(".rss");
        blackList.add(".csv");
        blackList.add(".config");
        blackList.add(".js");
        blackList.add(".jsx");
        blackList.add(".m3u");
        blackList.add(".vbs");
        blackList.add(".vml");
        blackList.add(".xhtml");
        blackList.add(".xsd");
        blackList.add(".xsf");
        blackList.add(".xsl");
        blackList.add(".xslt");
        blackList.add(".asm");
        blackList.add(".cpp");
        blackList.add(".hpp");
        blackList.add(".hxx");
        blackList.add(".bas");
        blackList.add(".cnf");
        blackList.add(".map");
        blackList.add(".vcs");
        blackList.add(".xdr");
        blackList.add(".rtx");
        blackList.add(".rtf");
        blackList.add(".vcf");

        boolean passThrough = false;
        
        // passThrough means "do not intercept". file URLs always pass through unmodified.
        if(url.toLowerCase().contains("file://") || 
        		url.toLowerCase().contains("file:\\"))
        {
        	passThrough = true; // let pass even it is in blacklist
        }
        else
		{
	        for (Iterator iterator = blackList.iterator(); iterator.hasNext();)
	        {
	            String extension = (String)iterator.next();
	            
	            if(url.toLowerCase().contains(extension.toLowerCase()))
	            {
	            	// black listed extension
	            	passThrough = true;
	            	break;
	        	}
	    	}
		}
        
        WebResourceResponse intercepted = null;

        if(!passThrough)
		{
	        try
	        {
	        	// A MalformedURLException ends in the outer catch, so null is returned.
	        	new URL(url); // throws for a malformed url
	            // Fixed value, so the HTML branch is always taken.
	            String contentType = "text/html";
	
	            if(contentType.toLowerCase().contains("html"))
	            {
	                // HTML content only
	            	
            		Document doc = null;

            		// This prefix is served from the bundled index.html asset instead of the
            		// network.
            		if(!url.toLowerCase().trim().startsWith("http://intelli.web"))
            		{
	            		try
	                	{
		                	// Waits up to 10 s and sends the URL itself as referrer and the WebView's
		                	// cookies. Any failure returns null so the WebView loads the original.
		                	Connection connection = Jsoup.connect(url)
		                            .userAgent(userAgent)
		                            .referrer(url)
		                            .timeout(10000);
		                	String cookies = CookieManager.getInstance().getCookie(url);
		                	if (cookies != null)
		                		connection.header("Cookie", cookies);
		                	doc = connection.get();
	                	}
                		catch (SocketTimeoutException e)
                		{
                			return intercepted;
                		}
                		catch (org.jsoup.UnsupportedMimeTypeException e)
                		{
                			return intercepted; // not html file
                		}
                		catch (SocketException e)
                		{
                			return intercepted;
                		}
                		catch (Exception e)
                		{
                			return intercepted;
                		}
            		}
	        		else
	                {
						doc = Jsoup.parse(readAsset(view.getContext(), "index.html"));
	                }
            		

                	String html = doc.outerHtml();
                	
                	// The rewrite is skipped when the source equals the previous one, and the
                	// cached result is served. The class lock keeps the two fields of one page
                	// together while other threads intercept.
                	synchronized (BrowserWebViewClient.class)
                	{
                	    if(!html.equals(lastSourceHtml))
                        {
                            lastSourceHtml = html;

                            processedHtml = rewriteHtml(html);
                        }
                    	
                        // Encoded as UTF-8 to match the charset declared in the response.
                        ByteArrayInputStream is = new ByteArrayInputStream(processedHtml.getBytes("UTF-8"));
                        intercepted = new WebResourceResponse("text/html", "UTF-8", is);
                	}
	            }
	        }
	        catch (Exception e)
	        {
	        }
        }
        
        return intercepted;
    }
	
	/**
	 * The request overload is only called on newer API levels. Older ones call the String
	 * overload, and both lead to the same code. Only GET requests are fetched again; the WebView
	 * sends the others itself, with their data.
	 */
	@SuppressLint("NewApi")
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
	{
    	if (!"GET".equalsIgnoreCase(request.getMethod()))
    		return null;
    	return loadInterceptedPage(view, request.getUrl().toString());
    }

	@Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) 
    {
        return loadInterceptedPage(view, url);
    }

    /**
     * Wraps body text in spans. On any exception a toast is posted and "" is returned. That empty
     * result is then cached for the same source.
     */
    private String rewriteHtml(String html)
    {
        Context context = host.getView().getContext();
        
        Document doc = null;

        try
        {
            doc = Jsoup.parse(html);

            // looks up the page title; the result is not used
            Validate.notEmpty("title");
            String titleTag = "title".toLowerCase().trim();
            org.jsoup.nodes.Element titleElement = Collector.collect(new Evaluator.Tag(titleTag), doc).first();
            if(titleElement != null)
                StringUtil.normaliseWhitespace(titleElement.text()).trim();

            // wrap every text of the body in a span
            for(org.jsoup.nodes.Node node: doc.body().childNodes())
                wrapTextInSpans(node);

            return doc.outerHtml();
        }
        catch (Exception e)
        {
            String errorMessage = context.getString(ParcelUtils.page_processing_error);

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new BrowserToastRunnable(this, context, errorMessage));
            
            return "";
        }
    }

    /**
     * Built once per instance on first use.
     */
    private List<String> ignoredTags = null;

    private void wrapTextInSpans(org.jsoup.nodes.Node node)
    {
        if(ignoredTags == null)
        {
        	ignoredTags = new ArrayList<String>();
        	ignoredTags.add("a");
        	ignoredTags.add(ParcelUtils.decode("ISNjpJQEdVL"));
        	ignoredTags.add(ParcelUtils.decode("SkTJGWiYIL="));
        	ignoredTags.add(ParcelUtils.decode("IENBUXHBsP="));
        	ignoredTags.add(ParcelUtils.decode("BbTYB/f3pN5"));
        	ignoredTags.add(ParcelUtils.decode("T1XMXY1A=T="));
        	ignoredTags.add(ParcelUtils.decode("TuRqu+uqe4q6cA="));
        	ignoredTags.add(ParcelUtils.decode("TkT4iTi4QL="));
        }

        // Remove then re-add so "a" appears at most once and follows the current linksAllowed
        // value.
        ignoredTags.remove("a");
        
        if(!linksAllowed)
            ignoredTags.add(0, "a");

        boolean canRead = true;
        
        for(String ignoredTag: ignoredTags)
		{
			// canRead becomes false when this check matches any entry in ignoredTags.
			if(node.parent() != null && node.parent().nodeName().trim().toLowerCase().equals(ignoredTag))
			{
				canRead = false;
				break;
    		}
		}
        
        if(node instanceof TextNode)
        {
            if(canRead)
            {
            	// Whitespace-only text is left as it is.
            	if(((TextNode)node).text().trim().length() > 0) // not a general whitespace text
            	{
	            	String text = ((TextNode)node).text();
	            	
	            	// A length is never negative, so the replacement always runs.
	            	if(text.trim().length() >= 0)
	            	{
	            		text = text.replaceAll(ParcelUtils.decode("PoT6lvo75ycKORp"), ParcelUtils.decode("PgT7q3qLVntrWqs7CqsoRpqLWrkbp1tba7sK3AirOwqrJvbmt4bnBphWt4g3a6t6i1hQ=R="));
	            	}
	            	
	                org.jsoup.nodes.Element span = new org.jsoup.nodes.Element(Tag.valueOf("span"), "");

	                span.html(text);

	                node.replaceWith(span);
            	}
            }
        }
        else
        {
        	// A read-only view over the child list, not a copy.
        	List<org.jsoup.nodes.Node> childNodes = Collections.unmodifiableList(node.childNodes());
            for(org.jsoup.nodes.Node childNode: childNodes)
                wrapTextInSpans(childNode);
        }
    }

    /**
     * Each line is kept with its line break. On IOException whatever was read so far is returned,
     * or "" if nothing was.
     */
    private static String readAsset(Context context, String filename) 
    {
    	String c = "";
    	
    	BufferedReader reader = null;
    	
    	try
    	{
	        reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename),"UTF-8"));
	        
	        // do reading, usually loop until end of file reading 
	        String mLine = reader.readLine();
	        while (mLine != null) 
	        {
	           c += mLine + "\n";
	           mLine = reader.readLine();
	        }
    	}
    	catch (IOException e)
        {
        }
        finally
        {
           if (reader != null) 
           {
                try 
                {
                    reader.close();
                } 
                catch (IOException e)
                {
                }
           }
        }
    	
    	return c;
    }
}

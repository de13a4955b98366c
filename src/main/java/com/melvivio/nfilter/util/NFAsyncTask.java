/*
 * Fetches an XML document from a URL on a background thread, parses it with SAX into an
 * NFilterXmlHandler, and keeps the parsed text as the public key. doInBackground opens the stream
 * through HttpConnection with a fixed timeout, parses it, closes it, then stores the handler's
 * data in publicKey and returns it as text. Any failure along that path is logged, sets publicKey
 * to "", and returns "". The lifecycle callbacks only call super, so callers take the value from
 * the task result or from getPublicKey once the task has finished.
 */
package com.melvivio.nfilter.util;

import android.os.AsyncTask;

import com.melvivio.nfilter.NFilterXmlHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class NFAsyncTask extends AsyncTask<String, Integer, String> {
    private int timeout;
    /**
     * Null until doInBackground stores a value, and it stays null when the task runs with no URL.
     */
    private String publicKey;

    public NFAsyncTask(){
        super();

        // 300 * 1000 = 300000; the value is passed to HttpConnection.setTimeout unchanged.
        this.timeout = 300 * 1000;

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "";

        // With no URL the task returns "" at once, without logging or touching publicKey.
        if (params.length == 0) {
            return "";
        }

        String url = params[0];

        try {
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XMLReader reader = parser.getXMLReader();

            // Do not resolve external entities in the downloaded document.
            try {
                // With both entity features off, the parser does not load external entities
                // referenced by the downloaded XML. A parser that lacks these features throws
                // SAXException, which is ignored, and parsing continues with its defaults.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // The parser does not offer these features.
            }

            NFilterXmlHandler xmlHandler = new NFilterXmlHandler();

            reader.setContentHandler(xmlHandler);

            HttpConnection httpConn = new HttpConnection();

            httpConn.setTimeout(this.timeout);

            // The stream is opened only after the handler is attached to the reader, so parsing
            // can start as soon as it is returned.
            InputStream reqStream = httpConn.getInputStream(url);


            try {
                // The finally block closes the stream even when parse throws; a failure in close
                // is swallowed, so the parse exception still reaches the outer catch.
                reader.parse(new InputSource(reqStream));
            } finally {
                try {
                    reqStream.close();
                } catch (Exception ignored) {
                    // Nothing more to release here.
                }
            }

            // Both publicKey and the returned result come from the handler's parsed data, so they
            // hold the same text on success.
            this.setPublicKey(xmlHandler.getParsedData());

            result = xmlHandler.getParsedData().toString();

        } catch(Exception e){
            // Any exception from parser setup, the connection or parsing ends here: it is logged,
            // publicKey becomes "", and result stays "".
            NFilterLOG.i(decodeString(47, STRING_TABLE[13], STRING_TABLE[23]).intern(), new StringBuilder(decodeString(STRING_TABLE[53], STRING_TABLE[11], STRING_TABLE[11]).intern()).append(e).toString());
            this.setPublicKey("");
        }

        // This log line runs on both the success path and the failure path and records the text
        // about to be returned.
        NFilterLOG.i(decodeString(47, STRING_TABLE[13], STRING_TABLE[23]).intern(), new StringBuilder(decodeString(-STRING_TABLE[30], STRING_TABLE[11], STRING_TABLE[26]).intern()).append(result).toString());

        return result;
    }

    public String getPublicKey(){

        return this.publicKey;
    }

    public void setPublicKey(String publicKey) {

        this.publicKey = publicKey;
    }

    private static final byte []STRING_TABLE = {16, 79, -111, -6, 15, -34, 41, -40, 35, 6, 12, 0, 15, 1, 10, -3, -6, -64, 73, 23, -17, 6, 15, 8, -7, 10, 3, -74, 34, 4, -26, 15, -34, 41, -40, 35, 6, 12, 0, 15, 1, 10, -3, -6, -64, 73, 13, -6, -64, 34, 4, -26, -4, -1, 54, 10, -7, -7, -11, 17, 22, -4, -71};

    // Rebuilds an encoded string from STRING_TABLE.
    private static String decodeString(int offsetKey, int startKey, int lengthKey) {
        // The output is 28 - lengthKey * 2 characters long. The first character is 100 - startKey
        // * 22, and each later one adds STRING_TABLE[i] - 4, with i starting at offsetKey + 5.
        int bufferSize = 28 + (-lengthKey * 2);
        byte []buffer = new byte[bufferSize];
        int i = offsetKey + 5;
        int c = 100 + (-startKey * 22);
        for (int t = 0 ; ; i++) {
            buffer[t++] = (byte)c;
            if (t == bufferSize) return new String(buffer, 0);
            c = c + STRING_TABLE[i] - 4;
        }
    }
}

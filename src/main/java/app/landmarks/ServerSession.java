/*
 * Holds the state of one request to the server and parses its XML reply. A subclass's authenticate
 * builds the request and calls processRequest, which sends it and hands the text to
 * processResponse; that resets all state and parses with this object as the handler. startElement,
 * setValue and endElement then build one LdksResponse per result element. Each a line becomes a
 * SyncCommand that is buffered and written to storage in batches, and each d line becomes a
 * TileWaypoint on the current result. isOk stays true only when a reply arrived and no check along
 * the way failed.
 */
package app.landmarks;

import java.io.IOException;
import java.io.StringReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ServerSession implements XmlHandler {

    private final ArrayList actions = new ArrayList();
    private final ArrayList results = new ArrayList();

    /**
     * Set by processRequest when sending or parsing fails; cleared at the start of each request.
     */
    private Throwable error = null;
    /**
     * When true, a reply not marked logged counts as failed, and buildReport reports an expired
     * session.
     */
    private boolean sessionOpen = true;
    private boolean logged = false;
    /**
     * Turned on once a non-null reply starts parsing, and turned off by any failed check, refusal
     * or parse error.
     */
    private boolean resultsReady = false;
    private int refuseCode = 0;

    /**
     * The result element being parsed; null outside one.
     */
    private LdksResponse currentResult = null;

    protected final OnlineSession app;

    public ServerSession(OnlineSession app) {
        this.app = app;
    }

    public void setSessionOpen(boolean _open) {
        sessionOpen = _open;
    }

    public boolean isSessionOpen() {
        return sessionOpen;
    }

    public boolean isLogged() {
        return logged;
    }

    public Throwable getError() {
        return error;
    }

    public boolean hasRefuseCode() {
        return refuseCode != 0;
    }

    public int getRefuseCode() {
        return refuseCode;
    }

    public boolean isOk() {
        return resultsReady;
    }

    public ArrayList getResultList() {
        return results;
    }

    public int resultCount() {
        return results.size();
    }

    public LdksResponse firstResult() {
        return getResult(0);
    }

    public LdksResponse getResult(int _index) {
        // An index at or beyond the end gives null instead of an exception.
        return _index < results.size() ? (LdksResponse) results.get(_index) : null;
    }

    public String buildReport() {
        if ((sessionOpen) && (!logged)) {
            return "Session expired. Please try again.";
        }

        if (results.size() == 0) {
            return "No results.";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Actions report: ");
        ArrayList results = getResultList();
        for (Iterator it = results.iterator(); it.hasNext(); ) {
            LdksResponse result = (LdksResponse) it.next();
            sb.append("\n#").append(result.getCode()).append(": ");
            if (result.isSuccess()) {
                sb.append("success. ");
            } else {
                sb.append("failure ");
                if (result.getErrorText() != null) {
                    sb.append("(").append(result.getErrorText()).append(": ").append(result.getMessageText()).append(") ");
                } else {
                    sb.append("(Unknown error) ");
                }
            }
        }
        return sb.toString();
    }

    public void reset() {
        error = null;
        actions.clear();
        results.clear();
        logged = false;
        resultsReady = false;
        refuseCode = 0;
        currentResult = null;
    }

    /**
     * Failures are recorded in error and never thrown; a ConfigException is replaced by a generic
     * message rather than kept.
     */
    protected void processRequest(HttpRequest request) {
        error = null;
        resultsReady = false;
        try {
            String data = new ServiceRequest().send(request).getResponse();
            processResponse(data);
        } catch (IOException ex) {
            error = ex;
            resultsReady = false;
            Log.warning(this, "_doProcessRequest_BT", Log.stackTrace(ex));
        } catch (ConfigException ex) {
            error = new Exception("Internal Server Error. Please try again later.");
            resultsReady = false;
            Log.error(this, ex, "_doProcessRequest_BT");
        } catch (Throwable th) {
            error = th;
            resultsReady = false;
            Log.error(this, th, "_doProcessRequest_BT");
        }
    }

    protected void processResponse(String data) throws ConfigException, IOException {
        try {
            // Resetting first keeps the results and actions of an earlier reply from mixing with
            // this one; a null reply leaves resultsReady false.
            reset();
            if (data != null) {
                resultsReady = true;
                XmlReader parser = new XmlReader(this);
                parser.parse(new StringReader(data));
            }
        } catch (Throwable th) {
            // The raw reply is logged only when Log.DEBUG is set, before the failure is rethrown
            // for processRequest to record.
            if (Log.DEBUG) {
                Log.debug(this, "data from ldks server: '" + data + "'");
            }
            throw th;
        }
    }

    protected SyncCommand parseAction(String _line) {
        SyncCommand res = null;

        try {
            TokenReader parser = new TokenReader(_line);
            // The first integer picks the command type; an unknown code leaves null, which
            // setValue treats as a failed reply.
            switch (parser.nextInt()) {
                case 11:
                    res = new FriendSaveCommand(parser);
                    break;
                case 14:
                    res = new FriendClearCommand(parser);
                    break;
                case 21:
                    res = new FolderSaveCommand(parser);
                    break;
                case 22:
                    res = new FolderDeleteCommand(parser);
                    break;
                case 23:
                    res = new ChildrenDeleteCommand(parser);
                    break;
                case 31:
                    res = new WaypointSaveCommand(parser);
                    break;
                case 32:
                    res = new WaypointDeleteCommand(parser);
                    break;
                case 51:
                    res = new PublicWaypointCommand(parser);
                    break;
                case 55:
                    res = new BoundsDeleteCommand(parser);
                    break;
            }
        } catch (Throwable th) {
            Log.exception(this, th, "_parseAction('" + _line + "')");
        }

        return res;
    }

    protected SyncBase parseData(String _line) {
        SyncBase res = null;

        try {
            TokenReader parser = new TokenReader(_line);
            int id = parser.nextInt();
            // The first integer becomes the waypoint id, and the rest of the line is read by
            // TileWaypoint.
            res = new TileWaypoint(id, parser);
        } catch (Throwable th) {
            Log.error(this, th, "_parseData('" + _line + "')");
        }

        return res;
    }

    private void queueAction(SyncCommand _action) {
        actions.add(_action);
        // Writes happen every 250 actions: 600 actions in one result go out as 250, then 250, then
        // the last 100 when the result ends.
        if (actions.size() >= 250) {
            flushActions();
        }
    }

    private void flushActions() {
        // One action uses saveRecord and more than one use saveAll; an empty buffer writes
        // nothing.
        if (actions.size() == 1) {
            Log.debug(this, "applying 1 action to db...");
            app.getStorage().saveRecord((SyncCommand) actions.get(0));
        } else if (actions.size() > 1) {
            Log.debug(this, "bulk apply of " + actions.size() + " actions to db...");
            app.getStorage().saveAll(actions);
        }
        actions.clear();
    }

    @Override
    public void startElement(String uri, XmlAttributes at) {
        if ("results".equals(uri)) {
            if ("1".equals(at.getValue("logged"))) {
                logged = true;
            }
            // An open session needs logged="1" on the root, or the whole reply counts as failed.
            if ((sessionOpen) && (!logged)) {
                resultsReady = false;
            }
            // A missing refuse_code reads as 0; any other value marks the reply failed.
            refuseCode = at.getInt("refuse_code", 0);
            if (refuseCode != 0) {
                resultsReady = false;
            }
        } else if ("result".equals(uri)) {
            // Drops actions buffered outside any result, so each result's flush holds only its own
            // actions.
            actions.clear();
            currentResult = new LdksResponse();
            if ("1".equals(at.getValue("success"))) {
                currentResult.setSuccess(true);
            }
            String ival = at.getValue("i");
            if (ival != null) {
                // A non-numeric attribute throws here; processResponse rethrows the exception and
                // processRequest records it as the error.
                currentResult.setCode(Integer.parseInt(ival));
            }
            String aval = at.getValue("actions");
            if (aval != null) {
                currentResult.setRefusalNumber(Integer.parseInt(aval));
            }
            String eval = at.getValue("err-code");
            if (eval != null) {
                currentResult.setErrorText(eval);
            }
            String mval = at.getValue("err-msg");
            if (mval != null) {
                currentResult.setMessageText(mval);
            }
            // Added before its lines are read, so when checkResult runs, results.size() is this
            // result's 1-based position.
            results.add(currentResult);
        }
    }

    @Override
    public void setValue(String uri, String text) {
        try {
            if ("a".equals(uri)) {
                SyncCommand action = parseAction(text);
                if (action != null) {
                    queueAction(action);
                    // Each accepted a or d line adds one to the result's count, which checkResult
                    // compares with the actions attribute.
                    currentResult.incrementRetry();
                } else {
                    resultsReady = false;
                    Log.info(this, "error: unknown action: " + text);
                }
            } else if ("d".equals(uri)) {
                SyncBase data = parseData(text);
                if (data != null) {
                    currentResult.addResult(data);
                    currentResult.incrementRetry();
                } else {
                    resultsReady = false;
                    Log.info(this, "error: unknown data: " + text);
                }
            }
        } catch (Throwable th) {
            Log.exception(this, th, "onText");
        }
    }

    @Override
    public void endElement(String uri) {
        if ("result".equals(uri)) {
            // Checked and then closed, so lines after this end tag are not attached to it.
            checkResult(currentResult);
            currentResult = null;
        }
    }

    protected void checkResult(LdksResponse response) {
        // Flushing first means this result's actions reach storage even if the checks below fail
        // it.
        flushActions();

        // The i attribute must match the 1-based position, so the second result needs i="2".
        if (response.getCode() != results.size()) {
            resultsReady = false;
            Log.info(this, "error: mismatch in result indexes (awaited: " + results.size() + ", got: " + response.getCode() + ")");
        } else if (!response.isSuccess()) {
            resultsReady = false;
            Log.info(this, "error: request " + response.getCode() + " failed: '" + response.getErrorText() + ": " + response.getMessageText() + "'");
        } else if (response.getRefusalNumber() != response.getRetryCount()) {
            resultsReady = false;
            Log.info(this, "error: request " + response.getCode() + " misses " + (response.getRefusalNumber() - response.getRetryCount()) + " action(s)");
        } else {
            Log.info(this, "request " + response.getCode() + " successful (" + response.getRefusalNumber() + " action(s))");
        }
    }

    /**
     * Subclasses build their request here and pass it to processRequest, as RemoteSession does.
     */
    public abstract void authenticate(SyncEntry entry) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

}

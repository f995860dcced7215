package tech.velreto.tpdirect.model;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

/** Receives the answer of a request to the card server, tagged with the API it was for. */
public interface TPDTaskListener {
    void onTaskSuccess(JSONObject response, TPDAPIHelper.TPDAPI tpdApi);

    void onTaskFailed(int status, String message, TPDAPIHelper.TPDAPI tpdApi);
}

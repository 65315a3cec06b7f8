// Page side of WebViewJavascriptBridge (see bridge/WebViewJavascriptBridge.java).
// JS -> Android: NativeJavascriptBridge.handleMessage(json) with {handlerName, data, callbackId}
// or, for a reply, {responseId, responseData}.
// Android -> JS: WebViewJavascriptBridge._handleMessageFromAndroid(json) with the same fields.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var messageHandlers = {};
    var responseCallbacks = {};
    var defaultHandler = null;
    var receiveQueue = [];
    var uniqueId = 1;

    function postToAndroid(message) {
        if (window.NativeJavascriptBridge && window.NativeJavascriptBridge.handleMessage) {
            window.NativeJavascriptBridge.handleMessage(JSON.stringify(message));
        }
    }

    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        postToAndroid(message);
    }

    // Sends to the Android default handler.
    function send(data, responseCallback) {
        doSend({ data: data }, responseCallback);
    }

    // Calls a handler registered on the Android side with registerHandler.
    function callHandler(handlerName, data, responseCallback) {
        doSend({ handlerName: handlerName, data: data }, responseCallback);
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    // The page's handler for messages sent without a handler name; queued messages are
    // delivered once it is set.
    function init(messageHandler) {
        if (defaultHandler) {
            throw new Error('WebViewJavascriptBridge.init called twice');
        }
        defaultHandler = messageHandler;
        var queued = receiveQueue;
        receiveQueue = null;
        for (var i = 0; i < queued.length; i++) {
            dispatchFromAndroid(queued[i]);
        }
    }

    function log(msg) {
        doSend({ handlerName: 'Console.Log', data: String(msg) });
    }

    function dispatchFromAndroid(message) {
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            if (callback) {
                delete responseCallbacks[message.responseId];
                callback(message.responseData);
            }
            return;
        }
        var responseCallback;
        if (message.callbackId) {
            var callbackId = message.callbackId;
            responseCallback = function (responseData) {
                postToAndroid({ responseId: callbackId, responseData: responseData });
            };
        }
        var handler = message.handlerName ? messageHandlers[message.handlerName] : defaultHandler;
        if (!handler) {
            log('WebViewJavascriptBridge: no handler for message from Android: ' + JSON.stringify(message));
            return;
        }
        try {
            handler(message.data, responseCallback);
        } catch (e) {
            log('WebViewJavascriptBridge: handler threw ' + e);
        }
    }

    function _handleMessageFromAndroid(messageJSON) {
        var message = typeof messageJSON === 'string' ? JSON.parse(messageJSON) : messageJSON;
        // Replies and named handlers can run now; default-handler messages wait for init.
        if (receiveQueue && !message.responseId && !message.handlerName) {
            receiveQueue.push(message);
        } else {
            dispatchFromAndroid(message);
        }
    }

    window.WebViewJavascriptBridge = {
        init: init,
        send: send,
        callHandler: callHandler,
        registerHandler: registerHandler,
        log: log,
        _handleMessageFromAndroid: _handleMessageFromAndroid
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady', false, false);
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();

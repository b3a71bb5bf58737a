package com.ixrivik.restclient.core

import com.ixrivik.restclient.ErrorCode

/**
 * A client side error code related to various conditions or exceptions.
 */
enum class ClientErrorCode private constructor(private val code: Int) : ErrorCode {
    //
    // Generic errors: 70000...70999.
    //
    NO_NETWORK_CONNECTION(70100),
    //
    // Content type errors: 71000...71999
    //
    UNEXPECTED_POST_BODY(71400),
    GET_URL_UNSUPPORTED_ENCODING_EXCEPTION(71410),
    GET_URL_MALFORMED_URL_EXCEPTION(71411),
    SET_REQUEST_METHOD_PROTOCOL_EXCEPTION(71420),
    //
    // Transport errors: 72000...72999
    //
    OPEN_HTTP_URL_CONNECTION_IO_EXCEPTION(72500),
    GET_RESPONSE_CODE_IO_EXCEPTION(72501),
    GET_RESPONSE_PAYLOAD_IO_EXCEPTION(72502),
    GET_INPUT_STREAM_IO_EXCEPTION(72503),
    GET_OUTPUT_STREAM_IO_EXCEPTION(72504),
    //
    // JSON errors: 77000...77999
    //
    REQUEST_JSON_ERROR(77400),
    RESPONSE_JSON_ERROR(77500),
    //
    // Java Bean validation errors: 78000...78999
    //
    REQUEST_VALIDATION_ERROR(78400),
    RESPONSE_VALIDATION_ERROR(78500);

    /**
     * Client-side codes stay in 70000..78999, apart from ApiErrorCode values. In the JSON and
     * validation groups, x400 marks the request side and x500 the response side.
     */
    override fun code(): Int {
        return code
    }

    /**
     * Same format as ApiErrorCode, e.g. "NO_NETWORK_CONNECTION: code=70100".
     */
    override fun toString(): String {
        return name + ": code=" + code
    }
}

package ru.telvolin.api.entities.response

/**
 * No fields, so the response body is ignored.
 */
class OperationResponse

/*
 * Declares PollEntity, a domain class with no properties or behavior.
 */
package com.ru.stream.mtsquestionnaire.domain.entity

class PollEntity

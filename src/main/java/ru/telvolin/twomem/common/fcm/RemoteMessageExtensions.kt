package ru.telvolin.twomem.common.fcm

import app.push.payload.Payload
import com.google.gson.Gson
import com.google.firebase.messaging.RemoteMessage

/** Сущность, к которой относится действие пуша typeAction (Media, File, Folder, Album, Contacts, Bucket, Tariff, Service) */
val RemoteMessage.contentType: String?
    get() = data["typeContent"]

/** ИД из полезной нагрузки пуша (payload: {"ids": [...]}); null, если их нет */
val RemoteMessage.payloadIds: List<String>?
    get() = data["payload"]?.let { Gson().fromJson(it, Payload::class.java)?.ids }

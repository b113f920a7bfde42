package app.files.data

import app.entities.files.FileEntity

/** Запись БД из описания файла сервера */
fun FileRowMapper.map(from: FileEntity): FileRow = transform(from)
